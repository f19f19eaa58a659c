/*
 * Binds a list of activity item headers to cards in a RecyclerView, looking up each header's
 * activity and its field data in the database while binding. For each field of a header, one
 * preview view is inflated according to the field's kind and appended to the card's details area.
 * Whether any of those previews ends up visible decides if the expand toggle is shown. The card,
 * delete, finalize and expander views get click handlers built around the header on every bind.
 * Those handlers cast the adapter's listener to ActivityListFragment, so the listener passed in
 * must be that fragment.
 */
package app.activities.attendance.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.ActivityFieldMap;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.migrated.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.attendance.model.ActivityInfo;
import app.domain.model.ActivityFieldValue;
import app.model.ActivityItemKind;
import app.db.util.CommonHelpers;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder> {
    /**
     * Replaced by the parent's context in onCreateViewHolder, then used to inflate previews,
     * create image and text views and resolve the private files directory during binding.
     */
    public Context context;
    /**
     * Starts empty and is read directly by getItemCount and onBindViewHolder. Callers fill or
     * replace it and must notify the adapter themselves, because this class never calls a notify
     * method.
     */
    public List<ActivityItemHeader> headers;
    /**
     * Queried synchronously during each bind: for the activity, for each photo or file field's
     * details and field map, and for the finalize setting.
     */
    public PplusDb database;
    /**
     * Must be an ActivityListFragment, because every click handler bound here casts it to that
     * type to read the fragment's state.
     */
    public ActivityListener listener;

    /**
     * Caches the row's child views once per inflated row, so binding never searches the view tree
     * again. The adapter rewires the row's click handlers on each bind.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout card;
        public ViewGroup container;
        public ImageView deleteButton;
        public LinearLayout detailsLayout;
        public LinearLayout expander;
        public ImageView expanderIcon;
        public TextView nameView;
        public ImageView finalizeButton;

        public ActivityViewHolder(View view) {
            super(view);
            this.card = (LinearLayout) view.findViewById(R.id.llActivityCard);
            this.nameView = (TextView) view.findViewById(R.id.tvActivityName);
            this.deleteButton = (ImageView) view.findViewById(R.id.ivDeleteActivity);
            this.finalizeButton = (ImageView) view.findViewById(R.id.ivFinalizeActivity);
            this.detailsLayout = (LinearLayout) view.findViewById(R.id.llActivityDetails);
            this.expander = (LinearLayout) view.findViewById(R.id.llExpander);
            this.expanderIcon = (ImageView) view.findViewById(R.id.ivExpander);
            // The row root is passed as the parent when each field preview is inflated. Inflate
            // uses it only to build layout params, and the previews are then added to
            // detailsLayout instead.
            this.container = (ViewGroup) view;
        }
    }

    /**
     * The header list starts empty, so the adapter shows no rows until headers is filled.
     */
    public ActivityListAdapter(Context context, PplusDb pplusDb, ActivityListener activityListener, int i) {
        this.context = context;
        this.headers = new ArrayList();
        this.database = pplusDb;
        this.listener = activityListener;
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.headers.size();
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int i) {
        ActivityItemHeader activityItemHeader = this.headers.get(i);
        // Previews from the previous binding are dropped first. Without this, a recycled row would
        // keep the old item's fields and gain the new ones appended below them.
        holder.detailsLayout.removeAllViews();
        // A null header ends binding with the details area left empty.
        if (activityItemHeader == null) {
            return;
        }
        // When the activity is not found in the database, the details and name are cleared and the
        // click listeners are removed.
        ActivityInfo activityInfo = this.database.activityDao().getActivity(activityItemHeader.getActivityId());
        if (activityInfo != null) {
            holder.nameView.setText(activityInfo.getActivityName());
            // Becomes true if any appended preview is visible, and only then is the expander
            // shown.
            boolean hasVisibleDetails = false;
            if (activityItemHeader.getFields().size() > 0) {
                for (ActivityFieldValue next : activityItemHeader.getFields()) {
                    ActivityItemKind.Companion kinds = ActivityItemKind.Companion;
                    // The branch is chosen by the ordinal of the kind that fromCode maps the
                    // field's type code to. Ordinals 5, 6 and 7 get their own layouts, and every
                    // other ordinal falls through to the icon-and-text layout.
                    int ordinal = kinds.fromCode(next.getType()).ordinal();
                    LinearLayout linearLayout;
                    if (ordinal == 5) {
                        // Photo field: grid of stored images, one column when remarks are shown.
                        long itemId = activityItemHeader.getId();
                        linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_activity_preview_photo, holder.container, false);
                        // Details are looked up by both the field id and this header's item id, so
                        // only this activity item's entries are shown.
                        List<ActivityItemDetail> details = this.database.activityDao().getItemDetails(next.getFieldId(), itemId);
                        ActivityFieldMap fieldMap = this.database.activityDao().getFieldMap(next.getFieldId());
                        GridLayout gridLayout = (GridLayout) linearLayout.findViewById(R.id.tlPhotoGrid);
                        // Example: remarks mode 1 gives one column, so each image sits on its own
                        // row with its remark text below it. Mode 0 gives three images per row and
                        // no remark text.
                        if (fieldMap.getRemarksMode().intValue() > 0) {
                            gridLayout.setColumnCount(1);
                        } else {
                            gridLayout.setColumnCount(3);
                        }
                        // A field with no stored details still adds its preview, but hidden, so it
                        // does not count toward hasVisibleDetails.
                        if (details == null || details.size() <= 0) {
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            // Each detail's S3 path is used as a file name under activities/images
                            // in the app's private files directory; nothing is downloaded here.
                            File file = new File(this.context.getFilesDir(), "activities/images");
                            for (ActivityItemDetail activityItemDetail : details) {
                                ImageView imageView = new ImageView(this.context);
                                Bitmap decodeFile = BitmapFactory.decodeFile(file + File.separator + activityItemDetail.getS3Path());
                                // decodeFile returns null when the file is missing or cannot be
                                // decoded as an image, and the placeholder drawable is shown
                                // instead.
                                if (decodeFile != null) {
                                    imageView.setImageBitmap(decodeFile);
                                } else {
                                    imageView.setImageBitmap(null);
                                    imageView.setImageDrawable(this.context.getDrawable(R.drawable.no_image_placeholder));
                                }
                                imageView.setPadding(4, 4, 0, 0);
                                // These sizes are raw pixels and are not scaled for screen
                                // density.
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(150, 175));
                                gridLayout.addView(imageView);
                                // Remark text is added right after its image in the same grid, so
                                // with one column it appears under that image.
                                if (fieldMap.getRemarksMode().intValue() > 0 && activityItemDetail.getAnswer() != null && activityItemDetail.getAnswer().length() > 0) {
                                    TextView textView = new TextView(this.context);
                                    textView.setTextSize(16.0f);
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("· ");
                                    sb.append(activityItemDetail.getAnswer());
                                    textView.setText(sb.toString());
                                    textView.setPadding(10, 5, 10, 5);
                                    gridLayout.addView(textView);
                                }
                            }
                        }
                    } else if (ordinal == 6) {
                        // File field: list of attachment names.
                        long itemId = activityItemHeader.getId();
                        linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_activity_preview_file, holder.container, false);
                        LinearLayout fileList = (LinearLayout) linearLayout.findViewById(R.id.llActivityFileList);
                        List<ActivityItemDetail> details = this.database.activityDao().getItemDetails(next.getFieldId(), itemId);
                        ActivityFieldMap fieldMap = this.database.activityDao().getFieldMap(next.getFieldId());
                        if (details == null || details.size() <= 0) {
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            for (ActivityItemDetail activityItemDetail2 : details) {
                                TextView textView3 = new TextView(this.context);
                                // Example: a path of "123_report.pdf" is shown as "report.pdf". A
                                // path with no underscore gives indexOf -1, so the whole path is
                                // shown.
                                textView3.setText(activityItemDetail2.getS3Path().substring(activityItemDetail2.getS3Path().indexOf("_") + 1));
                                textView3.setPadding(4, 0, 0, 4);
                                fileList.addView(textView3);
                                // A remark is appended only when the remarks mode is positive and
                                // the answer is non-empty, and it is placed under its file name.
                                if (fieldMap.getRemarksMode().intValue() > 0 && activityItemDetail2.getAnswer() != null && activityItemDetail2.getAnswer().length() > 0) {
                                    TextView textView4 = new TextView(this.context);
                                    textView4.setTextSize(16.0f);
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("· ");
                                    sb3.append(activityItemDetail2.getAnswer());
                                    textView4.setText(sb3.toString());
                                    textView4.setPadding(10, 5, 10, 5);
                                    fileList.addView(textView4);
                                }
                            }
                        }
                    } else if (ordinal == 7) {
                        // Signature field: stored signature image.
                        linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_activity_preview_signature, holder.container, false);
                        ImageView imageView3 = (ImageView) linearLayout.findViewById(R.id.llSignatureImageView);
                        // Unlike photos and files, the signature file name comes from the field
                        // value itself rather than from item details.
                        if (next.getSignature() == null || next.getSignature().length() <= 0) {
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            // Signature files are read from activities/signatures under the
                            // private files directory, and a failed decode falls back to the
                            // placeholder.
                            Bitmap decodeFile2 = BitmapFactory.decodeFile(new File(this.context.getFilesDir(), "activities/signatures") + File.separator + next.getSignature());
                            if (decodeFile2 != null) {
                                imageView3.setImageBitmap(decodeFile2);
                            } else {
                                imageView3.setImageBitmap(null);
                                imageView3.setImageDrawable(this.context.getDrawable(R.drawable.no_image_placeholder));
                            }
                        }
                    } else {
                        // Any other field: icon and text value.
                        linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_activity_preview_text, holder.container, false);
                        ImageView imageView2 = (ImageView) linearLayout.findViewById(R.id.ivActivityIcon);
                        TextView textView2 = (TextView) linearLayout.findViewById(R.id.tvActivityText);
                        // The icon choice repeats the ordinal lookup. Any ordinal without a case
                        // here gets a transparent icon.
                        switch (kinds.fromCode(next.getType()).ordinal()) {
                            case 0:
                                imageView2.setImageResource(R.drawable.ic_attendees);
                                break;
                            case 1:
                                imageView2.setImageResource(R.drawable.ic_remarks);
                                break;
                            case 2:
                                imageView2.setImageResource(R.drawable.ic_info_grey);
                                break;
                            case 3:
                                imageView2.setImageResource(R.drawable.ic_ballot_grey);
                                break;
                            case 4:
                                imageView2.setImageResource(R.drawable.ic_one_grey);
                                break;
                            case 8:
                                imageView2.setImageResource(R.drawable.ic_calendar_gray);
                                break;
                            default:
                                imageView2.setImageResource(android.R.color.transparent);
                                break;
                        }
                        // Null, empty or whitespace-only values hide the row.
                        if (next.getValue() == null || next.getValue().trim().length() <= 0) {
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            String value = next.getValue();
                            if (next.getType().equalsIgnoreCase(ActivityItemKind.NUMERIC.getCode())) {
                                // Whole numbers are shown with grouping separators.
                                try {
                                    // Only whole numbers are reformatted. Example: "1234567"
                                    // parses to 1234567.0 with remainder 0, so it shows as
                                    // "1,234,567" using the default locale's grouping. "12.5" has
                                    // remainder 0.5 and is shown as typed.
                                    if (Double.parseDouble(next.getValue()) % 1.0d == 0.0d) {
                                        value = new DecimalFormat("#,###").format(Double.parseDouble(value));
                                    }
                                } catch (NumberFormatException e) {
                                    // A value that does not parse becomes an empty string. The
                                    // check below hides only null or the text "null", so such a
                                    // row stays visible with no text.
                                    value = "";
                                }
                            }
                            textView2.setText(value);
                            // The literal text "null", in any letter case, is treated like a
                            // missing value.
                            if (value == null || value.equalsIgnoreCase("null")) {
                                linearLayout.setVisibility(View.GONE);
                            } else {
                                linearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // 0 is View.VISIBLE, so any visible preview makes the expander appear.
                    if (linearLayout.getVisibility() == 0) {
                        hasVisibleDetails = true;
                    }
                    // Hidden previews are still added, so the details area holds one child per
                    // field.
                    holder.detailsLayout.addView(linearLayout);
                }
            }
            // Status 2 or 3 hides both the delete and finalize buttons. Any other status shows
            // them, subject to the setting check that follows.
            if (activityItemHeader.getStatus() == 2 || activityItemHeader.getStatus() == 3) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.finalizeButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.finalizeButton.setVisibility(View.VISIBLE);
            }
            // This runs after the status check, so the setting can only hide finalize and never
            // show it. Finalize stays hidden unless PER_ACTIVITY_FINALIZE is exactly 1, and 0 is
            // the value passed as the default.
            if (this.database.settingsDao().getInt("PER_ACTIVITY_FINALIZE", 0) != 1) {
                holder.finalizeButton.setVisibility(View.GONE);
            }
            // Every bind with visible details resets the row to expanded. Height -2 is
            // WRAP_CONTENT, and the "up" tag matches the state ExpandToggleListener reads.
            if (hasVisibleDetails) {
                holder.expander.setVisibility(View.VISIBLE);
                holder.detailsLayout.getLayoutParams().height = -2;
                holder.expanderIcon.setImageResource(R.drawable.ic_chevron_up);
                holder.expander.setTag("up");
            } else {
                // With nothing visible, the toggle is hidden and cannot be clicked.
                holder.expander.setVisibility(View.GONE);
            }
            // Handlers are created on each bind around this header, so a recycled row acts on the
            // item it currently shows.
            holder.card.setOnClickListener(new OpenActivityDetailsListener(this, activityItemHeader));
            holder.deleteButton.setOnClickListener(new DeleteActivityListener(this, activityItemHeader));
            holder.finalizeButton.setOnClickListener(new RequiredFieldCheckListener(this, activityItemHeader));
            // The expander handler takes the holder rather than the header, because it only
            // changes this row's layout.
            holder.expander.setOnClickListener(new ExpandToggleListener(holder));
        } else {
            holder.nameView.setText("");
            holder.card.setOnClickListener(null);
            holder.deleteButton.setOnClickListener(null);
            holder.finalizeButton.setOnClickListener(null);
            holder.expander.setOnClickListener(null);
        }
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = CommonHelpers.inflateLayout(viewGroup, R.layout.item_attendance_activity, viewGroup, false);
        // The context is taken from the parent here and kept for later binds.
        this.context = viewGroup.getContext();
        return new ActivityViewHolder(inflateLayout);
    }

    /**
     * Declares no methods; the click handlers rely on the concrete fragment behind it.
     */
    public interface ActivityListener {
    }
}
