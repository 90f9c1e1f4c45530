/*
 * Checks that after login the home grid shows six payment categories in order, each with a bitmap
 * icon loaded from the server. grid forces a measure and layout pass over the window so the
 * GridView makes its cells. The test settles once before calling grid and once after, so the
 * category list and then the icons have loaded before the cells are read.
 */
package com.dorlario.cgupay.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The payment categories of the home screen, each with its icon from the server. */
public class Tab_Cgupay_ActivityTest extends AppTest {

    /** the grid laid out as on the screen, its cells made */
    static GridView grid(Tab_Cgupay_Activity home) {
        GridView grid = (GridView) home.findViewById(R.id.list);
        View root = home.getWindow().getDecorView();
        // Without a measure and layout pass the grid has no child views in Robolectric. The exact
        // 360 by 640 size gives every cell a place.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        return grid;
    }

    @Test
    public void categoriesShowWithTheirIcons() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Screens.settle();
        GridView grid = grid(home);
        Screens.settle();
        String[] names = {"水费", "电费", "燃气费", "通信费", "有线电视", "物业费"};
        int[] colours = {0x3D8BE0, 0xF2B705, 0xE0533D, 0x35A852, 0x8E44AD, 0x7F5539};
        // getChildCount counts only cells that were made, so this holds only if all six fit in the
        // 360 by 640 layout.
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.cgupay_griditem_textview1)).getText().toString());
            Drawable icon = ((ImageView) cell.findViewById(R.id.cgupay_griditem_imageview1)).getDrawable();
            assertTrue("icon of " + names[i] + ": " + icon, icon instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            assertEquals(64, bitmap.getWidth());
            // Masking with 0xFFFFFF drops the alpha byte, so an opaque blue pixel 0xFF3D8BE0
            // compares equal to 0x3D8BE0. Pixel 32,32 is the centre of the 64-wide icon.
            assertEquals(names[i], colours[i], bitmap.getPixel(32, 32) & 0xFFFFFF);
        }
    }
}
