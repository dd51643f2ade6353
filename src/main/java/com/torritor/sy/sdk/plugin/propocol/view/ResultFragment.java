package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

/**
 * A headless fragment that starts an activity for result and hands the result to the listener
 * set for that request code.
 */
public class ResultFragment extends Fragment {

    public interface OnResultListener {
        void onResult(int resultCode, Intent data);
    }

    private final SparseArray<OnResultListener> listeners = new SparseArray<>();

    public ResultFragment setResultListener(int requestCode, OnResultListener listener) {
        listeners.put(requestCode, listener);
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnResultListener listener = listeners.get(requestCode);
        if (listener != null) {
            listener.onResult(resultCode, data);
        }
    }
}
