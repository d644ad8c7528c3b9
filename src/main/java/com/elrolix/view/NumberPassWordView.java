/*
 * A twelve-key numeric pad built from child views that a layout must already contain. init finds
 * each key's text view and dot image, attaches a shared touch listener, optionally shuffles the
 * digits, and sets the dot images. setRandomNumbers must come before init, and the listener, touch
 * flag and input count are fields kept for that touch listener.
 */
package com.elrolix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolix.guide.LockSettings;
import com.elrolix.listener.AnswerDialogListener;
import com.elrolix.safelock.R;
import com.elrolix.util.BitmapUtil;
import com.elrolix.util.MathUtils;

public class NumberPassWordView extends LinearLayout{
    /**
     * Keys are indexed 0 to 11. Indexes 9 and 11 get neither a shuffled digit nor a dot image.
     */
    ImageView[] dotViews = new ImageView[12];
    TextView[] numberViews = new TextView[12];
    Bitmap normalBitmap;
    Bitmap pressedBitmap;
    private float scale = 1.0f;
    private Context context;
    int inputCount = 0;
    boolean touchEnabled = true;
    public boolean locked =false;
    private boolean randomNumbers = false;
    private int[] numbers;
    AnswerDialogListener listener;
    /**
     * One listener instance serves all twelve keys, and it tells them apart by the index stored as
     * each view's tag in init.
     */
    View.OnTouchListener touchListener = new KeyTouchListener(this);
    public NumberPassWordView(Context context) {
        super(context);
        this.context = context;
        this.setWillNotDraw(false);
    }

    public NumberPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setWillNotDraw(false);
    }

    private void fillNumbers() {
        // Needs at least ten entries: slots 0-8 take entries 0-8, and slot 10 takes entry 9.
        numbers = MathUtils.uniqueRandomDigits();
        for(int i = 0 ; i <12 ; i ++ ){
            if (i<=8){
                numberViews[i].setText(numbers[i]+"");
            }
            if (i==10){
                numberViews[i].setText(numbers[9]+"");
            }
        }
    }
    /**
     * Both images are scaled by the same factor on both axes, so they keep their aspect ratio.
     */
    private void loadBitmaps() {
        normalBitmap = BitmapUtil.decodeBitmap(context, R.drawable.word_shape_yuan);
        pressedBitmap = BitmapUtil.decodeBitmap(context, R.drawable.word_shape_yuan_qian);
        normalBitmap = BitmapUtil.scaleBitmap(normalBitmap,scale,scale);
        pressedBitmap = BitmapUtil.scaleBitmap(pressedBitmap,scale,scale);
        for(int i=0;i<12;i++){
            if(i!=9&&i!=11){
                dotViews[i].setImageBitmap(normalBitmap);
            }
        }
    }
    public void init() {
        // scale is the target key size divided by the image's width. For example, a 60-pixel
        // dimension over a 120-pixel image gives 0.5.
        scale = getResources().getDimension(R.dimen.numitemsize)/(float)(BitmapUtil.decodeBitmap(context,R.drawable.word_shape_yuan).getWidth());
        for (int i=0;i<12;i++){
            // Views are found by fixed numeric ids that step by 2 per key, with each dot's id one
            // below its key's id. findViewById returns null if the layout's ids do not follow that
            // order.
            numberViews[i] = (TextView) findViewById(2131099814+i*2);
            dotViews[i] = (ImageView) findViewById(2131099813+i*2);
            numberViews[i].setTag(i);
            numberViews[i].setOnTouchListener(touchListener);
        }
        // Shuffling needs both the setting and the flag, so setRandomNumbers must be called before
        // init.
        if (LockSettings.isRandomKeyboard(context)&&randomNumbers)
            fillNumbers();
        loadBitmaps();
    }

    public void setListener(AnswerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only the count of typed digits is cleared. The dot images set in loadBitmaps are left as
     * they are.
     */
    public void reset() {
        inputCount =0;
    }

    public void setRandomNumbers(boolean randomNumbers) {
        this.randomNumbers = randomNumbers;
    }
    public void setTouchEnabled(boolean touch) {
        this.touchEnabled = touch;
    }

}
