/*
 * Robolectric tests that render the app's custom views with native graphics, so drawn pixels can
 * be asserted. draw() forces a size with EXACTLY specs, lays the view out at the origin and paints
 * it into an ARGB_8888 bitmap; views drawn with no further assert are only checked to build from a
 * context with null attributes and to draw without throwing. Other tests cover the dials' square
 * measuring, the knob's rotation centre, text fitting under a large font scale and the grid
 * divider.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordelor.volume.sound.booster.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up host activity
     * as its context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Without measure and layout the view would have zero bounds and draw nothing; a new bitmap
     * starts fully transparent, so untouched pixels read 0.
     */
    static Bitmap draw(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void viewsAreMadeWithAContextAndRoundImageViewsDrawTheirImageInsideTheRoundedRect() {
        RoundImageView round = new RoundImageView(activity, null);
        round.setImageDrawable(new ColorDrawable(Color.RED));
        // With a 15 px radius on a 40 px square, the centre (20, 20) is inside the image, while
        // corner (0, 0) lies about 21 px from the arc centre (15, 15), outside the rounding, so it
        // stays transparent.
        round.setRectRadius(15);
        Bitmap drawn = draw(round, 40, 40);
        assertEquals(Color.RED, drawn.getPixel(20, 20));
        assertEquals(0, drawn.getPixel(0, 0));

        XCRoundRectImageView rect = new XCRoundRectImageView(activity, null);
        // FIT_XY stretches the ColorDrawable, which has no size of its own, over the whole view,
        // so the centre pixel takes its colour.
        rect.setScaleType(ImageView.ScaleType.FIT_XY);
        rect.setImageDrawable(new ColorDrawable(Color.RED));
        assertEquals(Color.RED, draw(rect, 40, 40).getPixel(20, 20));

        VerticalGradientTextView text = new VerticalGradientTextView(activity, null);
        text.setText("Boost");
        // Turning the gradient on runs its drawing path; only the absence of a failure is checked.
        text.setGradientEnabled(true);
        draw(text, 100, 40);
        draw(new MarqueeTextView(activity, null), 100, 40);
        draw(new RotateImageView(activity, null), 40, 40);
        draw(new FixedRecyclerView(activity, null), 40, 40);
    }

    @Test
    public void dialViewsMeasureSquareAtTheSmallerSizeAndLayOutWithoutABitmap() {
        View[] views = {new OutterCircleBar(activity, null), new SkinInnnerCircleView(activity, null)};
        for (View view : views) {
            // Given at most 1000 px wide and exactly 500 px high, each dial reports 500 by 500,
            // the smaller size. Drawing at 100 px then checks that a dial with no bitmap attribute
            // still draws.
            view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
            assertEquals(500, view.getMeasuredWidth());
            assertEquals(500, view.getMeasuredHeight());
            draw(view, 100, 100);
        }
    }

    @Test
    public void knobTurnsAReplacedBitmapOfAnotherSizeAboutTheViewCentre() {
        // The knob starts with ic_boost_knob from its attribute and is drawn once before setBmp
        // swaps in ic_boost_ring.
        SkinInnnerCircleView knob = new SkinInnnerCircleView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.icv_drawable, "@drawable/ic_boost_knob").build());
        draw(knob, 160, 160);
        knob.setBmp(R.drawable.ic_boost_ring);
        knob.setDegree(100);
        draw(knob, 160, 160);
        // Mapping the view centre (80, 80) through the knob's matrix must return it unchanged
        // within 0.01 px, which holds only if the 100 degree turn pivots on the view centre
        // whatever the new bitmap's size.
        float[] centre = {80, 80};
        knob.matrix.mapPoints(centre);
        assertEquals(80, centre[0], 0.01);
        assertEquals(80, centre[1], 0.01);
    }

    @Test
    public void fittedTextStaysWithinTheHeightUnderALargeFontScale() {
        // A font scale of 2 enlarges scaled text sizes, so fitTextToHeight(40) must shrink the
        // text until ascent to descent spans at most 40 px; the failure message shows the size
        // reached.
        RuntimeEnvironment.setFontScale(2f);
        FitHeightTextView text = new FitHeightTextView(activity, null);
        text.setText("BOOST");
        text.fitTextToHeight(40);
        assertTrue(text.getTextSize() + " px", text.getPaint().descent() - text.getPaint().ascent() <= 40);
    }

    @Test
    public void gridDividerLaysOutAGridList() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(50, 20));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Three 50 by 20 items in two columns leave a partial last row; all three must still be
        // laid out with GridDividerItemDecoration added.
        list.addItemDecoration(new GridDividerItemDecoration());
        draw(list, 100, 100);
        assertEquals(3, list.getChildCount());
    }
}
