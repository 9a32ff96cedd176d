// Stand-in for the Google Cast framework (a device is not rebuilt): choosing the Cast menu item
// starts a session with the stand-in device, and choosing it again ends that session.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(final Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
                if (sessionManager.getCurrentCastSession() == null) {
                    sessionManager.startSession();
                } else {
                    sessionManager.endCurrentSession();
                }
                return true;
            }
        });
        return item;
    }
}
