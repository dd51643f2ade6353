/*
 * Inflates the tip shown after a refusal and wires its two buttons to the hosting activity: agree
 * calls agreeProtocol and refuse calls disagreeProtocol. The host must implement
 * OnActivityEventCallback, since getActivity() is cast to it when the view is created.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.wx.fx.sdk.R;

/**
 * Shown after a refusal: without agreeing the game can't be entered. Agree after all, or refuse.
 */
public class GuidanceDisagreeTipFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wx_lib_fragment_guidance_disagree_tip, container, false);
        OnActivityEventCallback callback = (OnActivityEventCallback) getActivity();
        view.findViewById(R.id.wx_protocol_agree).setOnClickListener(v -> callback.agreeProtocol());
        view.findViewById(R.id.wx_protocol_refuse).setOnClickListener(v -> callback.disagreeProtocol());
        return view;
    }
}
