package com.valrerel.common.network.factory;

import android.content.Context;

import com.valrerel.common.http.RequestQueue;
import com.valrerel.digital.business.R;

// Builds the request queue for the server address set in the string resource server_url.
public final class RequestQueueFactory {
    private RequestQueueFactory() {
    }

    public static RequestQueue create(Context context) {
        return new RequestQueue(context.getString(R.string.server_url));
    }
}
