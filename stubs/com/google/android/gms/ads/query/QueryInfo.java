// Stand-in for Google Mobile Ads' QueryInfo: with no ad network, generation fails unless a test
// queued a QueryInfo for the format with MobileAds.queueFill.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * The context and request are ignored in this stub, unlike the SDK, which builds the query
     * from them.
     */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        Object fill = MobileAds.takeFill(format);
        MobileAds.post(() -> {
            if (fill instanceof QueryInfo) {
                callback.onSuccess((QueryInfo) fill);
            } else {
                callback.onFailure("No ad network for " + format);
            }
        });
    }
}
