/*
 * An empty final class with no members.
 */
package com.elrolix.misc;

public final class Placeholder {
}
