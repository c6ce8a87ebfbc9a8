/*
 * Dialog that lists the constants of an enum class in a RecyclerView and reports the one the user
 * taps. It acts as the OptionListAdapter's selection listener, forwards the choice to an external
 * listener, then dismisses itself. setEnumClass must be called before the dialog is shown. The
 * enum class survives recreation through the saved state, but the listener does not and must be
 * set again.
 */
package co.uk.cyvenor.snatch.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.adapter.OptionListAdapter;
import co.uk.cyvenor.snatch.interfaces.OnCloseListDialogListener;

public class EnumDialogFragment extends AppCompatDialogFragment implements OnCloseListDialogListener{

    private RecyclerView mOptionsRecyclerView;
    private OnCloseListDialogListener mOnCloseListDialogListener;
    private Class<? extends Enum> mEnumClass;

    private static final String KEY_ENUM_CLASS = "enum_class";

    public static EnumDialogFragment getNewFragment(){
        return new EnumDialogFragment();
    }

    /**
     * Must be set before a selection is made, otherwise onDialogListSelection only closes the
     * dialog.
     */
    public void setListener(OnCloseListDialogListener listener){
        mOnCloseListDialogListener = listener;
    }

    public void setEnumClass(Class<? extends Enum> enumClass){
        mEnumClass = enumClass;
    }




    @Override
    public void onDialogListSelection(Enum obj) {
        if (mOnCloseListDialogListener != null) {
            mOnCloseListDialogListener.onDialogListSelection(obj);
        }
        // The dialog dismisses itself whether or not a listener received the selection.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved class is used only when none was set explicitly, for example after the system
        // recreates the dialog from its saved state.
        if (mEnumClass == null && savedInstanceState != null) {
            //noinspection unchecked
            mEnumClass = (Class<? extends Enum>) savedInstanceState.getSerializable(KEY_ENUM_CLASS);
        }
        // STYLE_NO_TITLE removes the dialog's title bar; 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_enum, container, false);

        setViewReferences(view);
        setViews();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_ENUM_CLASS, mEnumClass);
    }

    private void setViewReferences(View v){
        mOptionsRecyclerView = (RecyclerView) v.findViewById(R.id.notification_enum_recycler_view);
    }

    private void setViews() {
        // Passing this as the listener routes each tap through onDialogListSelection, so
        // forwarding and dismissal happen in one place.
        OptionListAdapter mOptionListAdapter = new OptionListAdapter(mEnumClass, EnumDialogFragment.this);
        mOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOptionsRecyclerView.setAdapter(mOptionListAdapter);
    }

}
