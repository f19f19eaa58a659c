/*
 * Function that receives a list of AttendanceActivity records. It gathers their transaction ids,
 * loads the matching headers and re-inserts each header as a new row tied to itemSource. It then
 * re-reads the inserted header to learn its id and re-inserts the chosen detail rows under that
 * id. All reads and writes go through activity.db's activityDao, in that order for each header.
 */
package app.attendance.handler;

import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

import app.attendance.model.AttendanceIn;
import app.model.ActivityItemKind;
import app.model.AttendanceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AttendanceLogItemCopier implements kotlin.jvm.functions.Function1<Object, Object> {
	public final AttendanceLogActivity activity;
	/**
	 * The new attendance whose id, location, coordinates and dates replace those on each copied
	 * header.
	 */
	public final AttendanceIn itemSource;

	public AttendanceLogItemCopier(AttendanceLogActivity attendanceLogActivity, AttendanceIn attendanceIn) {
		this.activity = attendanceLogActivity;
		this.itemSource = attendanceIn;
	}

	// Copies the activity item headers of the given records, with their signatures, photos and files, to the new attendance.
	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object obj) {
		AttendanceLogActivity activity = this.activity;
		AttendanceIn attendance = this.itemSource;
		List list = (List) obj;
		// Holds one id per record, in list order. An empty list gives an empty array.
		long[] ids = new long[list.size()];
		for (int index = 0; index < list.size(); index++) {
			ids[index] = ((AttendanceActivity) list.get(index)).getTransactionId();
		}
		List<ActivityItemHeader> headers = activity.db.activityDao().getHeadersByIds(ids);
		if (headers != null && headers.size() > 0) {
			for (ActivityItemHeader header : headers) {
				// Saved before the header is overwritten, because the details are looked up under
				// the old attendance id.
				long previousAttendanceId = header.getAttendanceInId();
				// The header object itself is reused, and zeroing its id keeps the copy from
				// carrying the source row's id into the insert.
				header.setId(0L);
				header.setHostId(0L);
				header.setAttendanceInId(attendance.getId());
				header.setLocation(attendance.getLocation());
				header.setLatitude(attendance.getLatitude());
				header.setLongitude(attendance.getLongitude());
				header.setStatus(1);
				header.setCreatedDate(attendance.getCreatedDate());
				header.setModifiedDate(attendance.getModifiedDate());
				header.setNewEntry(1);
				activity.db.activityDao().insertHeader(header);
				// Re-read by activity id and the new attendance id to get the id the insert
				// assigned, because insertHeader's result is not used.
				ActivityItemHeader savedHeader = activity.db.activityDao().findHeader(header.getActivityId(), header.getAttendanceInId());
				if (savedHeader != null) {
					// Only details of the signature, photo and file kinds stored under the source
					// attendance are fetched. Any other kind is not copied.
					List<ActivityItemDetail> details = activity.db.activityDao()
							.getDetailsByCodes(savedHeader.getActivityId(), previousAttendanceId,
							Arrays.asList(new String[]{ActivityItemKind.SIGNATURE.getCode(), ActivityItemKind.PHOTO.getCode(),
							ActivityItemKind.FILE.getCode()}));
					if (details != null && details.size() > 0) {
						ArrayList<ActivityItemDetail> copies = new ArrayList<>();
						for (ActivityItemDetail detail : details) {
							// Each detail moves under the new header with id 0 and is added to the
							// batch that is inserted in one call.
							detail.setId(0L);
							detail.setHeaderId(savedHeader.getId());
							detail.setNewEntry(1);
							copies.add(detail);
						}
						activity.db.activityDao().insertItemDetails(copies);
					}
				}
			}
		}
		// The Function1 result carries nothing.
		return null;
	}
}
