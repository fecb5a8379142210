/*
 * Runs an action on the view's next animation frame through View.postOnAnimation.
 */
package net.dalvetec;

import android.view.View;

public class ViewHelper
{
    public static void postOnAnimation(View view, Runnable action)
    {
        view.postOnAnimation(action);
    }
}
