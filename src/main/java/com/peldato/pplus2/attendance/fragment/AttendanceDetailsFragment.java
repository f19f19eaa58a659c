/*
 * Shows one attendance record: time in, optional time out, worked duration, photo attachments and
 * the overtime record for the same date. onViewCreated looks up every view, takes
 * AttendanceDetailsViewModel from the activity scope so it reads the attendanceIn, attendanceOut
 * and breaks that another screen stored there, then fills each section and hides the containers
 * whose data is missing. Reason descriptions, transaction ids, attachments and overtime are
 * queried synchronously through the injected db. db is set during onAttach, so it is ready by the
 * time onViewCreated runs these queries.
 */
package com.peldato.pplus2.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attendance.model.AttendanceAttachment;
import app.attendance.model.AttendanceBreak;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import app.ui.AppUtilsKt;
import app.attendance.details.AttendancePhotoViewListener;

import com.bumptech.glide.Glide;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.Overtime;
import com.peldato.pplus2.attendance.details.AttendanceDetailsViewModel;
import com.peldato.pplus2.migrated.R;

import java.io.File;
import java.util.Date;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * A fragment which displays the specified attendance log details.
 */
public class AttendanceDetailsFragment extends Hilt_AttendanceDetailsFragment {
  /**
   * All view fields are assigned in onViewCreated and stay null until then, so helpers such as
   * hideOvertimeViews work only after that point.
   */
  public TextView attendanceDateText;
  public TextView inDateText;
  public TextView inTimeText;
  public TextView inLocationText;
  public TextView inRemarksText;
  public TextView outDateText;
  public TextView outTimeText;
  public TextView outTimeAutoText;
  public TextView outLocationText;
  public TextView outRemarksText;
  public TextView durationText;
  public TextView timeInLabel;
  public TextView timeInAttachmentLabel;
  public TextView timeOutLabel;
  public TextView timeOutAttachmentLabel;
  public TextView inReasonText;
  public TextView outReasonText;
  public TextView inStatusText;
  public TextView outStatusText;
  public TextView overtimeDurationText;
  public TextView overtimeNightDifText;
  public TextView overtimeRemarksText;
  public TextView overtimeApproverText;
  public TextView overtimeStatusText;

  public ImageView inImage;
  public ImageView outImage;
  public TextView overtimeLabel;

  public LinearLayout durationContainer;
  public LinearLayout inLocationContainer;
  public LinearLayout inRemarksContainer;
  public LinearLayout inReasonContainer;
  public LinearLayout outDateContainer;
  public LinearLayout outTimeContainer;
  public LinearLayout outLocationContainer;
  public LinearLayout outRemarksContainer;
  public LinearLayout outReasonContainer;
  public LinearLayout outStatusContainer;
  public LinearLayout overtimeDurationContainer;
  public LinearLayout overtimeNightDifContainer;
  public LinearLayout overtimeRemarksContainer;
  public LinearLayout overtimeApproverContainer;
  public LinearLayout overtimeStatusContainer;
  public LinearLayout outAttachmentContainer;

  /**
   * Shared with the activity when one is present; the fallback instance is built fresh from db and
   * holds only what its constructor sets.
   */
  public AttendanceDetailsViewModel viewModel;
  @Inject
  public PplusDb db;

  /**
   * Used both when there is no time-in record and when no overtime row exists for the date.
   */
  public final void hideOvertimeViews() {
    overtimeLabel.setVisibility(View.GONE);
    overtimeDurationContainer.setVisibility(View.GONE);
    overtimeNightDifContainer.setVisibility(View.GONE);
    overtimeRemarksContainer.setVisibility(View.GONE);
    overtimeApproverContainer.setVisibility(View.GONE);
    overtimeStatusContainer.setVisibility(View.GONE);
  }

  /**
   * Resolves the photo as filesDir/attendance/filename, so a filename of a.jpg loads
   * filesDir/attendance/a.jpg. A null attachment leaves the image view without an image and
   * without a click handler. Glide loads the file in the background, bound to the image view.
   */
  public final void loadAttachment(AttendanceAttachment attachment, ImageView imageView) {
    if (attachment != null) {
      File attendanceFolder = new File(requireContext().getFilesDir(), "attendance");
      File file = new File(attendanceFolder, attachment.getFilename());

      Glide.with(imageView).load(file).into(imageView);

      imageView.setOnClickListener(new AttendancePhotoViewListener(this, attachment));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Only inflates the layout; every view lookup happens in onViewCreated.
    View view = inflater.inflate(R.layout.fragment_attendance_details, container, false);
    return view;
  }

  /**
   * Acts only when isOvertime is exactly 1; otherwise the layout's default labels stay. The
   * overtime strings are uppercased with the default locale.
   */
  public final void setOvertimeLabels(AttendanceIn attendanceIn) {
    if (attendanceIn == null) return;

    if (attendanceIn.getIsOvertime() != 1) return;

    timeInLabel.setText(getString(R.string.ot_in).toUpperCase());
    timeOutLabel.setText(getString(R.string.ot_out).toUpperCase());
    timeInAttachmentLabel.setText(getString(R.string.ot_in_attachment).toUpperCase());
    timeOutAttachmentLabel.setText(getString(R.string.ot_out_attachment).toUpperCase());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    outAttachmentContainer = view.findViewById(R.id.llAttendanceOutAttachment);
    inLocationContainer = view.findViewById(R.id.llAttendanceLocationInContainer);
    inRemarksContainer = view.findViewById(R.id.llAttendanceRemarksInContainer);
    outTimeContainer = view.findViewById(R.id.llAttendanceTimeOutContainer);
    outLocationContainer = view.findViewById(R.id.llAttendanceLocationOutContainer);
    outRemarksContainer = view.findViewById(R.id.llAttendanceRemarksOutContainer);
    durationContainer = view.findViewById(R.id.llAttendanceDurationContainer);
    inReasonContainer = view.findViewById(R.id.llAttendanceInReasonContainer);
    outReasonContainer = view.findViewById(R.id.llAttendanceOutReasonContainer);
    outDateContainer = view.findViewById(R.id.llAttendanceDateOutContainer);
    outStatusContainer = view.findViewById(R.id.llStatusOutContainer);
    inImage = view.findViewById(R.id.ivAttendanceImage);
    outImage = view.findViewById(R.id.ivAttendanceOutImage);

    attendanceDateText = view.findViewById(R.id.tvAttendanceDate);

    inDateText = view.findViewById(R.id.tvAttendanceDateIn);
    inTimeText = view.findViewById(R.id.tvAttendanceTimeIn);
    inLocationText = view.findViewById(R.id.tvAttendanceLocationIn);
    inRemarksText = view.findViewById(R.id.tvAttendanceRemarksIn);

    outDateText = view.findViewById(R.id.tvAttendanceDateOut);
    outTimeText = view.findViewById(R.id.tvAttendanceTimeOut);
    outTimeAutoText = view.findViewById(R.id.tvAttendanceTimeOutAuto);
    outLocationText = view.findViewById(R.id.tvAttendanceLocationOut);
    outRemarksText = view.findViewById(R.id.tvAttendanceRemarksOut);

    durationText = view.findViewById(R.id.tvAttendanceDuration);
    timeInLabel = view.findViewById(R.id.tvTimeInLabel);
    timeInAttachmentLabel = view.findViewById(R.id.tvTimeInAttachmentLabel);
    timeOutLabel = view.findViewById(R.id.tvTimeOutLabel);
    timeOutAttachmentLabel = view.findViewById(R.id.tvTimeOutAttachmentLabel);
    inReasonText = view.findViewById(R.id.tvAttendanceInReason);
    outReasonText = view.findViewById(R.id.tvAttendanceOutReason);

    inStatusText = view.findViewById(R.id.tvStatusIn);
    outStatusText = view.findViewById(R.id.tvStatusOut);

    overtimeDurationContainer = view.findViewById(R.id.llOvertimeDuration);
    overtimeNightDifContainer = view.findViewById(R.id.llOvertimeNightDif);
    overtimeRemarksContainer = view.findViewById(R.id.llOvertimeRemarks);
    overtimeApproverContainer = view.findViewById(R.id.llOvertimeApprover);
    overtimeStatusContainer = view.findViewById(R.id.llOvertimeStatus);

    overtimeLabel = view.findViewById(R.id.tvOvertimeLabel);
    overtimeDurationText = view.findViewById(R.id.tvOvertimeDuration);
    overtimeNightDifText = view.findViewById(R.id.tvOvertimeNightDif);
    overtimeRemarksText = view.findViewById(R.id.tvOvertimeRemarks);
    overtimeApproverText = view.findViewById(R.id.tvOvertimeApprover);
    overtimeStatusText = view.findViewById(R.id.tvOvertimeStatus);

    FragmentActivity activity = getActivity();
    // getActivity can be null only when the fragment is detached, and in that case the view model
    // is not shared with any other screen.
    if(activity != null) viewModel = new ViewModelProvider(activity).get(AttendanceDetailsViewModel.class);
    else viewModel = new AttendanceDetailsViewModel(db);

    AttendanceIn attendanceIn = viewModel.attendanceIn;

    if (attendanceIn != null) {
      // Dates that cannot be parsed are shown as stored
      String attendanceDate = attendanceIn.getAttendanceDate();
      // attendanceDate holds only a date, parsed as yyyy-MM-dd and shown as a long weekday, month,
      // day and year form.
      Date parsedAttendanceDate = app.util.AppUtilsKt.toDate(attendanceDate, "yyyy-MM-dd");
      attendanceDateText.setText(parsedAttendanceDate != null ? app.util.AppUtilsKt.formatTo(parsedAttendanceDate, "EEEE, MMMM dd, yyyy") : attendanceDate);
      String inCreatedDate = attendanceIn.getCreatedDate();
      // The same createdDate string is parsed twice: here it becomes a long date, and below it
      // becomes a 12-hour time with seconds and AM/PM.
      Date parsedInDate = app.util.AppUtilsKt.toDate(inCreatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      inDateText.setText(parsedInDate != null ? app.util.AppUtilsKt.formatTo(parsedInDate, "EEEE, MMMM dd, yyyy") : inCreatedDate);
      String inCreatedTime = attendanceIn.getCreatedDate();
      Date parsedInTime = app.util.AppUtilsKt.toDate(inCreatedTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      inTimeText.setText(parsedInTime != null ? app.util.AppUtilsKt.formatTo(parsedInTime, "hh:mm:ss aa") : inCreatedTime);

      String location = attendanceIn.getLocation();

      // A blank place name falls back to the coordinates joined by a space, so values 14.5 and
      // 121.0 give "14.5 121.0"; with either coordinate null the name is left as it is.
      if ((location == null || location.trim().isEmpty()) && (attendanceIn.getLatitude() != null && attendanceIn.getLongitude() != null)) {
        location = attendanceIn.getLatitude() + " " + attendanceIn.getLongitude();
      }

      // The whole row is hidden only when the value is still null or empty after the fallback.
      if ((location == null) || location.isEmpty()) {
        inLocationContainer.setVisibility(View.GONE);
      } else {
        inLocationText.setVisibility(View.VISIBLE);
        inLocationText.setText(location);
      }

      if ((attendanceIn.getComments() == null) || attendanceIn.getComments().isEmpty()) {
        inRemarksContainer.setVisibility(View.GONE);
      } else {
        inRemarksText.setVisibility(View.VISIBLE);
        // The regex matches a literal backslash followed by n, so remarks stored with escaped
        // newlines show as separate lines.
        inRemarksText.setText(attendanceIn.getComments().replaceAll("\\\\n", "\n"));
      }

      // A reason of zero or less means none was given. The second argument is 1 for the time-in
      // side and 2 for the time-out side.
      if (attendanceIn.getReason() > 0) {
        inReasonText.setText(db.attendanceDao().getReasonDescription(attendanceIn.getReason(), 1));
      } else {
        inReasonContainer.setVisibility(View.GONE);
      }

      // newEntry 1 shows unsent and 0 shows sent; any other value leaves the layout's default
      // text.
      if (attendanceIn.getNewEntry() == 1) inStatusText.setText(R.string.unsent);
      else if (attendanceIn.getNewEntry() == 0) inStatusText.setText(R.string.sent);

      // Handle displaying the attachment for time in
      long inTxnId = db.transactionDao().getTransactionId("txn_attendance_in");
      // The time-in attachment is looked up by the record's getId, while the time-out attachment
      // below uses getHostId.
      AttendanceAttachment inAttachment = db.attendanceDao().getAttachment(inTxnId, attendanceIn.getId());
      this.loadAttachment(inAttachment, inImage);
    }

    AttendanceOut attendanceOut = viewModel.attendanceOut;

    // The time-out section needs both records, because the duration is measured from the time-in
    // timestamp to the time-out timestamp.
    if ((attendanceIn != null) && (attendanceOut != null)) {
      // These rows are forced visible and then hidden one by one below when their data is absent;
      // the reason, status, duration and attachment rows keep their layout visibility.
      timeOutLabel.setVisibility(View.VISIBLE);
      outDateContainer.setVisibility(View.VISIBLE);
      outTimeContainer.setVisibility(View.VISIBLE);
      outLocationContainer.setVisibility(View.VISIBLE);
      outRemarksContainer.setVisibility(View.VISIBLE);

      String outCreatedDate = attendanceOut.getCreatedDate();
      Date parsedOutDate = app.util.AppUtilsKt.toDate(outCreatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      outDateText.setText(parsedOutDate != null ? app.util.AppUtilsKt.formatTo(parsedOutDate, "EEEE, MMMM dd, yyyy") : outCreatedDate);
      String outCreatedTime = attendanceOut.getCreatedDate();
      Date parsedOutTime = app.util.AppUtilsKt.toDate(outCreatedTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      outTimeText.setText(parsedOutTime != null ? app.util.AppUtilsKt.formatTo(parsedOutTime, "hh:mm:ss aa") : outCreatedTime);
      // Status 3 on the time-out record shows the automatic time-out marker; any other status
      // hides it.
      if (attendanceOut.getStatus() == 3) outTimeAutoText.setVisibility(View.VISIBLE);
      else outTimeAutoText.setVisibility(View.GONE);

      String location = attendanceOut.getLocation();

      if ((location == null || location.trim().isEmpty()) && (attendanceOut.getLatitude() != null && attendanceOut.getLongitude() != null)) {
        location = attendanceOut.getLatitude() + " " + attendanceOut.getLongitude();
      }

      if ((location == null) || location.isEmpty()) {
        outLocationContainer.setVisibility(View.GONE);
      } else {
        outLocationText.setVisibility(View.VISIBLE);
        outLocationText.setText(location);
      }

      if ((attendanceOut.getComments() == null) || attendanceOut.getComments().isEmpty()) {
        outRemarksContainer.setVisibility(View.GONE);
      } else {
        outRemarksText.setVisibility(View.VISIBLE);
        outRemarksText.setText(attendanceOut.getComments().replaceAll("\\\\n", "\n"));
      }

      if (attendanceOut.getReason() > 0) {
        outReasonText.setText(db.attendanceDao().getReasonDescription(attendanceOut.getReason(), 2));
      } else {
        outReasonContainer.setVisibility(View.GONE);
      }

      if (attendanceOut.getNewEntry() == 1) outStatusText.setText(R.string.unsent);
      else if (attendanceOut.getNewEntry() == 0) outStatusText.setText(R.string.sent);

      // getValue returns the LiveData's current list, or null if none was ever set. A non-empty
      // list chooses formatDuration on the raw milliseconds, while a null or empty list chooses
      // formatElapsedTime on the two timestamps. Both paths measure from the time-in created date
      // to the time-out created date.
      List<AttendanceBreak> isOnBreak = viewModel.breaks.getValue();
      if ((isOnBreak != null) && (isOnBreak.size() > 0)) {
        long timeDifference = AppUtilsKt.timeDifferenceMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", attendanceIn.getCreatedDate(), attendanceOut.getCreatedDate());
        // Spans of 60000 ms or less show the less-than-a-minute text; for example, 45 seconds
        // gives 45000 ms and shows that message.
        if (timeDifference > 60000) {
          String realTime = AppUtilsKt.formatDuration(timeDifference);
          durationText.setText(realTime);
        } else {
          durationText.setText(getString(R.string.less_than_a_minute));
        }
      } else {
        long timeDifference = AppUtilsKt.timeDifferenceMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", attendanceIn.getCreatedDate(), attendanceOut.getCreatedDate());
        if (timeDifference > 60000) {
          String realTime = AppUtilsKt.formatElapsedTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", attendanceIn.getCreatedDate(), attendanceOut.getCreatedDate());
          durationText.setText(realTime);
        } else {
          durationText.setText(getString(R.string.less_than_a_minute));
        }
      }

      // Handle displaying the attachment for time out
      long outTxnId = db.transactionDao().getTransactionId("txn_attendance_out");
      AttendanceAttachment outAttachment = db.attendanceDao().getAttachment(outTxnId, attendanceOut.getHostId());
      this.loadAttachment(outAttachment, outImage);
    } else {
      // With no time-out record, every time-out row is hidden, including duration, status and
      // attachment.
      timeOutLabel.setVisibility(View.GONE);
      outDateContainer.setVisibility(View.GONE);
      outTimeContainer.setVisibility(View.GONE);
      outLocationContainer.setVisibility(View.GONE);
      outReasonContainer.setVisibility(View.GONE);
      outRemarksContainer.setVisibility(View.GONE);
      durationContainer.setVisibility(View.GONE);
      outStatusContainer.setVisibility(View.GONE);
      outAttachmentContainer.setVisibility(View.GONE);
    }

    // The overtime section depends only on the time-in record, so it can still appear when no
    // time-out exists.
    if (attendanceIn == null) {
      hideOvertimeViews();
    } else {
      // Obtain corresponding overtime record based on date
      String timestamp = attendanceIn.getAttendanceDate();
      // getByDate receives the attendance date reformatted as yyyy-MM-dd.
      String date = app.util.AppUtilsKt.convertDateTo(timestamp, "yyyy-MM-dd");

      Overtime overtime = db.overtimeDao().getByDate(date);
      if (overtime == null) {
        hideOvertimeViews();
      } else {
        String duration = overtime.getDuration();
        // Each overtime row is hidden only when its value is null; an empty string still shows an
        // empty row.
        if (duration == null) {
          overtimeDurationContainer.setVisibility(View.GONE);
        } else {
          overtimeDurationText.setText(duration);
        }

        String nightDif = overtime.getNightDif();
        if (nightDif == null) {
          overtimeNightDifContainer.setVisibility(View.GONE);
        } else {
          overtimeNightDifText.setText(nightDif);
        }

        String remarks = overtime.getRemarks();
        if (remarks == null) {
          overtimeRemarksContainer.setVisibility(View.GONE);
        } else {
          overtimeRemarksText.setText(remarks.replaceAll("\\\\n", "\n"));
        }

        String approver = overtime.getApprover();
        if (approver == null) {
          overtimeApproverContainer.setVisibility(View.GONE);
        } else {
          overtimeApproverText.setText(approver);
        }

        // Status codes 3, 4 and 5 map to pending, approved and disapproved; any other code hides
        // the status row.
        switch (overtime.getStatus()) {
          case 3: overtimeStatusText.setText(R.string.pending); break;
          case 4: overtimeStatusText.setText(R.string.approved); break;
          case 5: overtimeStatusText.setText(R.string.disapproved); break;
          default: overtimeStatusContainer.setVisibility(View.GONE);
        }
      }
    }

    // This call does nothing when there is no time-in record or when it is not marked as overtime.
    setOvertimeLabels(attendanceIn);
  }
}
