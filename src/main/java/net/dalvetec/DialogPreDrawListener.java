/*
 * Calls the host's updateLayout before every draw pass, returning true so no pass is cancelled.
 */
package net.dalvetec;

import android.view.ViewTreeObserver;

class DialogPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    final DialogHost host;

    DialogPreDrawListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        host.updateLayout();
        return true;
    }
}
