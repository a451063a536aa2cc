package app.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class TitleBarUtils {

    /**
     * For a title bar drawn under a translucent status bar: grows the bar by the status bar's
     * height and moves its content down by as much.
     */
    public static void adjust(View titleBar) {
        if (titleBar == null) {
            return;
        }
        Resources resources = titleBar.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
