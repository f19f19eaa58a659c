/*
 * Dialog fragment that shows the timesheet legend layout. Once its view exists, it wires the close
 * icon to a LegendCloseListener, which dismisses the dialog.
 */
package app.timesheet.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldato.pplus2.migrated.R;

import androidx.fragment.app.DialogFragment;

public class LegendFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_timesheet_legend, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView closeButton = view.findViewById(R.id.ivCloseDialog);

        closeButton.setOnClickListener(new LegendCloseListener(this));
    }

}
