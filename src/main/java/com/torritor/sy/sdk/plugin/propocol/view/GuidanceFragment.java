/*
 * Builds the agreement screen: it inflates the layout, turns the user-link and privacy-link words
 * inside the content string into ClickableSpans that open ProtocolWebActivity with their URL, and
 * wires agree to agreeProtocol and refuse to replaceToTip on the hosting activity. The host must
 * implement OnActivityEventCallback, because getActivity() is cast to it.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Fragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.wx.fx.sdk.R;

/**
 * The agreement text with links to the user agreement and the privacy policy, and the agree and
 * refuse buttons. The URLs come from the arguments, else the default ones.
 */
public class GuidanceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wx_lib_fragment_guidance, container, false);
        // getArguments() must not be null: the fragment needs an arguments Bundle even when it
        // holds no URLs, since missing keys fall back to the defaults below.
        Bundle args = getArguments();
        String userUrl = args.getString(UserProtocolActivity.USER_URL_TAG, UserProtocolActivity.WX_USER_SERVER_PROTOCOL);
        String privateUrl = args.getString(UserProtocolActivity.PRIVATE_URL_TAG, UserProtocolActivity.WX_USER_PRIVATE_PROTOCOL);

        SpannableString text = new SpannableString(getString(R.string.wx_protocol_content));
        link(text, getString(R.string.wx_protocol_user_link), userUrl);
        link(text, getString(R.string.wx_protocol_private_link), privateUrl);
        TextView content = view.findViewById(R.id.wx_protocol_content);
        content.setText(text);
        // LinkMovementMethod lets taps on the text reach the spans; without it the links do
        // nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        OnActivityEventCallback callback = (OnActivityEventCallback) getActivity();
        view.findViewById(R.id.wx_protocol_agree).setOnClickListener(v -> callback.agreeProtocol());
        view.findViewById(R.id.wx_protocol_refuse).setOnClickListener(v -> callback.replaceToTip());
        return view;
    }

    private void link(SpannableString text, String word, final String url) {
        // Spans only the first occurrence of the word, which must occur in the text, since indexOf
        // returns -1 otherwise.
        int start = text.toString().indexOf(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // getActivity() is read at click time, so the fragment must still be attached when
                // the link is tapped.
                ProtocolWebActivity.skip(getActivity(), url);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
