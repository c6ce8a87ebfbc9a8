package co.uk.cyvenor.snatch.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;

/**
 * Non-cancellable loading dialog with an optional message, added and removed without checking
 * saved state.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String MESSAGE = "msg";

    /**
     * Method used for creating a new instance of this DialogFragment and showing it.
     * If a non-empty String is passed, it will be used as a message.
     * @param fm - FragmentManager
     * @param msg - String (can be null)
     * @return - instance of this Fragment
     */
    public static ProgressDialogFragment createAndShow(FragmentManager fm,String msg){

        ProgressDialogFragment fr = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE,msg);
        fr.setArguments(args);
        // Commits even after state was saved, so a call during onStop does not throw; the dialog
        // may then be lost on restore.
        fm.beginTransaction().add(fr,null).commitAllowingStateLoss();
        return fr;
    }

    @Override
    public void dismiss()
    {
        // Every dismiss skips the saved-state check, matching how it was shown.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);

    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.dialog_progress, container,false);
        String msg = null;
        //check if message is present in Bundle
        if (getArguments() != null){
            msg = getArguments().getString(MESSAGE);
        }
        //if so map it to the TextView
        if (!TextUtils.isEmpty(msg)){
            ((TextView)view.findViewById(R.id.dialog_progress_text_view)).setText(msg);
        }
        return view;
    }
}
