// Stand-in for the FAN SDK (see Ad): a banner that shows its placement as text once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
	private final String placementId;
	private AdListener listener;

	public AdView(Context context, String placementId) {
		super(context);
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Ad.load(this, placementId, listener, () -> {
			TextView text = new TextView(getContext());
			text.setText("Ad " + placementId);
			text.setOnClickListener(v -> listener.onAdClicked(this));
			addView(text);
		});
	}

	@Override
	public void destroy() {
		removeAllViews();
	}
}
