// Stand-in for the browser helper's TwaLauncher: opens the URL with a view intent, in the browser.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TwaLauncher {

    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(Uri url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, url));
    }
}
