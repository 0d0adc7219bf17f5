/*
 * Pop-up that shows a remote image and follows its link when tapped. newInstance stores the image
 * path and the link in the arguments. onCreateView reads both back, loads the image and wires the
 * tap. The tap hands the link to MessageSkipUtils and then dismisses the dialog.
 */
package com.obranix.liangkeshihua.ui.home;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.StartupPageResponse;
import com.obranix.liangkeshihua.utils.MessageSkipUtils;

/**
 * Home pop-up with the startup image; a tap opens its link and closes the dialog.
 */
public class HomeMsgDialog extends DialogFragment {

    /**
     * Keeps the values in the arguments bundle so they are restored if the fragment is recreated.
     * data must not be null.
     */
    public static HomeMsgDialog newInstance(StartupPageResponse data) {
        HomeMsgDialog dialog = new HomeMsgDialog();
        Bundle args = new Bundle();
        args.putString("imgPath", data.getImgPath());
        args.putString("urlPath", data.urlPath);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_msg, container, false);
        ImageView image = view.findViewById(R.id.msgImage);
        // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(getArguments().getString("imgPath")).into(image);
        image.setOnClickListener(v -> {
            // An empty link opens nothing, but the dialog still closes on the next line.
            MessageSkipUtils.messageSkil(getActivity(), getArguments().getString("urlPath"));
            dismiss();
        });
        return view;
    }
}
