// Stand-in for Audience Network's banner view (com.facebook.ads), which no registry here serves; an ad
// service is not rebuilt. A load with an empty placement id fails, any other loads; the banner takes its
// size's dimensions and shows one solid colour. Callbacks are posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    public FacebookAd loader;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.loader = new FacebookAd(placementId);
        this.loader.ad = this;
        setBackgroundColor(Color.rgb(24, 119, 242));
        float density = getResources().getDisplayMetrics().density;
        int width = size.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(size.width * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, Math.round(size.height * density)));
    }

    public void setAdListener(AdListener listener) {
        this.loader.listener = listener;
    }

    /**
     * A load succeeds for any non-empty placement id without a network request, while Audience
     * Network fetches the banner from its servers.
     */
    public void loadAd() {
        this.loader.loadAd();
    }

    public void destroy() {
        this.loader.destroy();
    }
}
