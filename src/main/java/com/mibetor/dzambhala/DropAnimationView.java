/*
 * Spawns drops at a fractional rate: each frame adds rate times the frame's seconds to an
 * accumulator and creates one drop per whole unit, then moves, spins, ages and removes drops
 * before asking for a redraw. startAnimation posts the frame Runnable, which reposts itself every
 * FRAME_MS while running is set, and stopAnimation clears the flag, the queued frame and every
 * drop. onDraw paints each drop's drawable at its position, rotated about its centre. No drop
 * appears until setDrawables has supplied at least one image.
 */
package com.mibetor.dzambhala;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * Drops images picked at random from the given drawables, from above the top edge to below the
 * bottom edge, while the animation runs.
 */
public class DropAnimationView extends View {

    /**
     * Also used as the elapsed time of every frame, so motion advances 0.016 s per frame whatever
     * the real delay.
     */
    private static final int FRAME_MS = 16;
    // How long a drop stays when it does not fall.
    private static final float STILL_SECONDS = 2;

    private final Random random = new Random();
    private final ArrayList<Drop> drops = new ArrayList<>();
    private Drawable[] drawables = new Drawable[0];
    /**
     * Drops per second; the default 5 adds 0.08 to pending per frame, so the first drop comes on
     * the 13th frame.
     */
    private final int rate;
    private final int minSize;
    private final int maxSize;
    private final float largePercent;
    private final boolean xAnimate;
    private final boolean yAnimate;
    private final boolean rotationAnimate;
    private boolean running;
    /**
     * Fraction of a drop owed but not yet spawned, carried between frames.
     */
    private float pending;

    private static class Drop {
        Drawable drawable;
        int size;
        float x, y, dx, dy, angle, spin, age;
    }

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropAnimationView);
        rate = a.getInt(R.styleable.DropAnimationView_rate, 5);
        minSize = a.getDimensionPixelSize(R.styleable.DropAnimationView_minSize, (int) (20 * density));
        // Clamped so maxSize - minSize + 1 in newDrop is at least 1, which nextInt needs.
        maxSize = Math.max(minSize, a.getDimensionPixelSize(R.styleable.DropAnimationView_maxSize, (int) (40 * density)));
        largePercent = a.getFloat(R.styleable.DropAnimationView_largePercent, 0.2f);
        xAnimate = a.getBoolean(R.styleable.DropAnimationView_xAnimate, true);
        yAnimate = a.getBoolean(R.styleable.DropAnimationView_yAnimate, true);
        rotationAnimate = a.getBoolean(R.styleable.DropAnimationView_rotationAnimate, true);
        a.recycle();
    }

    /**
     * Drops already on screen keep their old images; only later drops use the new set.
     */
    public void setDrawables(int... resIds) {
        drawables = new Drawable[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            drawables[i] = getContext().getDrawable(resIds[i]);
        }
    }

    public void startAnimation() {
        running = true;
        // Removing first keeps repeated starts from running two self-reposting chains, which would
        // double the speed.
        removeCallbacks(frame);
        post(frame);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(frame);
        drops.clear();
        invalidate();
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            float seconds = FRAME_MS / 1000f;
            pending += rate * seconds;
            // A loop rather than an if, so a high rate can spawn several drops in one frame: rate
            // 100 adds 1.6 a frame.
            while (pending >= 1 && drawables.length > 0) {
                pending -= 1;
                drops.add(newDrop());
            }
            // Walks backwards so remove(i) does not shift an unvisited drop into the slot just
            // checked.
            for (int i = drops.size() - 1; i >= 0; i--) {
                Drop d = drops.get(i);
                d.x += d.dx * seconds;
                d.y += d.dy * seconds;
                d.angle += d.spin * seconds;
                d.age += seconds;
                // Drops that do not fall never pass the bottom, so they are removed by age
                // instead, after about 125 frames.
                if (d.y > getHeight() || (!yAnimate && d.age > STILL_SECONDS)) {
                    drops.remove(i);
                }
            }
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    private Drop newDrop() {
        Drop d = new Drop();
        d.drawable = drawables[random.nextInt(drawables.length)];
        d.size = random.nextFloat() < largePercent ? maxSize
                : minSize + random.nextInt(maxSize - minSize + 1);
        // Keeps the drop inside the width; Math.max keeps the bound positive when the view is
        // narrower than the drop or not laid out yet, giving x = 0.
        d.x = random.nextInt(Math.max(1, getWidth() - d.size + 1));
        d.y = yAnimate ? -d.size : random.nextInt(Math.max(1, getHeight() - d.size + 1));
        // Pixels per second: for a height of 900, dy runs from 300 to 749, so crossing takes
        // between about 3 s and 1.2 s.
        d.dy = yAnimate ? getHeight() / 3f + random.nextInt(Math.max(1, getHeight() / 2)) : 0;
        d.dx = xAnimate ? random.nextInt(2 * d.size + 1) - d.size : 0;
        d.spin = rotationAnimate ? random.nextInt(361) - 180 : 0;
        return d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Drop d : drops) {
            canvas.save();
            canvas.translate(d.x, d.y);
            // The canvas is already at the drop's top-left, so the centre is half its size.
            canvas.rotate(d.angle, d.size / 2f, d.size / 2f);
            // Bounds are set at each draw because drops of different sizes can share one Drawable.
            d.drawable.setBounds(0, 0, d.size, d.size);
            d.drawable.draw(canvas);
            canvas.restore();
        }
    }
}
