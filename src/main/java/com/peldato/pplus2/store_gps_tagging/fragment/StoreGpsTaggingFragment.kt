package com.peldato.pplus2.store_gps_tagging.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.attendance.model.AttendanceAttachment
import app.cloud.FileUtils
import app.gps.fragment.DismissDialogListener
import app.gps.fragment.GpsTaggingDialogClickListener
import app.gps.fragment.GpsTaggingStartAction
import app.location.settings.GpsTaggingSettingsImpl
import app.ui.binding.FragmentGpsTaggingBinding
import app.utils.EntryPoints
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.StoreGpsTagging
import com.peldato.pplus2.camera.CameraActivity
import com.peldato.pplus2.main.MainActivityViewModel
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.store_gps_tagging.activity.SelectStoreTaggingActivity
import pplus.app.core.binding.StoreGpsTaggingBinding
import unnamed.StoreGpsResetAction
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Tags a store with the device's current location: pick the store (and its area), refresh the
 * location, add an optional photo and remarks, and save. redirectStoreId is the store that the
 * attendance screen sent here because it had no tag; after saving, the attendance screen opens
 * again for it.
 */
class StoreGpsTaggingFragment(@JvmField val redirectStoreId: Long?) : Fragment() {

    constructor() : this(null)

    @JvmField
    var mSelectedStoreId: Long = -1L
    lateinit var mBinding: StoreGpsTaggingBinding

    @JvmField
    val mainViewModel: Lazy<MainActivityViewModel> = activityViewModels()

    private lateinit var db: PplusDb
    private var currentLocation: Location? = null
    private var photoFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentGpsTaggingBinding(null, inflater.inflate(R.layout.fragment_gps_tagging, container, false))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        db = EntryPoints.getDb(requireContext())
        val areas = listOf(getString(R.string.select_store_area)) + db.storeAreaDao().getAllNames().orEmpty().filterNotNull()
        mBinding.storeSpinner.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, areas)
        mBinding.storeName.setOnClickListener {
            startActivityForResult(Intent(requireContext(), SelectStoreTaggingActivity::class.java), REQUEST_STORE)
        }
        mBinding.refreshLocation.setOnClickListener { refreshLocationWithProgress() }
        mBinding.photo.setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), CameraActivity::class.java)
                    .putExtra("paramDirectory", PHOTO_DIRECTORY)
                    .putExtra("paramFilePrefix", "gps")
                    .putExtra("paramIsFlashRequired", GpsTaggingSettingsImpl(db).isFlashOn),
                REQUEST_PHOTO
            )
        }
        mBinding.photo.setOnLongClickListener {
            GpsTaggingStartAction(this).invoke()
            true
        }
        mBinding.save.setOnClickListener { save() }
        // A store sent here from the attendance screen is chosen already.
        if (redirectStoreId != null) mSelectedStoreId = redirectStoreId
        updateStoreName()
        refreshLocationWithProgress()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_STORE -> {
                mSelectedStoreId = data.getLongExtra("store", -1L)
                resetStoreDetails()
                updateStoreName()
                refreshLocationWithProgress()
            }
            REQUEST_PHOTO -> {
                val file = File(File(requireContext().cacheDir, PHOTO_DIRECTORY), data.getStringExtra("resultFilename") ?: return)
                photoFile = file
                mBinding.photo.setImageBitmap(BitmapFactory.decodeFile(file.path))
            }
        }
    }

    fun updateStoreName() {
        val store = if (mSelectedStoreId == -1L) null else db.storeDao().getStoreById(mSelectedStoreId)
        mBinding.storeName.text = store?.name ?: ""
    }

    fun resetStoreDetails() {
        mBinding.remarks.text = ""
        mBinding.storeSpinner.setSelection(0)
        resetPhotoPlaceholder()
    }

    fun resetPhotoPlaceholder() {
        photoFile = null
        mBinding.photo.setImageResource(R.drawable.ic_photo_placeholder)
    }

    fun refreshLocationWithProgress() {
        mBinding.locationProgress.visibility = View.VISIBLE
        refreshLocation()
        mBinding.locationProgress.visibility = View.GONE
    }

    /**
     * Takes the newest fix of the GPS and network providers.
     */
    @SuppressLint("MissingPermission")
    fun refreshLocation() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        currentLocation = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
        mBinding.location.text = currentLocation?.let { String.format(Locale.US, "%.6f, %.6f", it.latitude, it.longitude) } ?: ""
    }

    private fun save() {
        val location = currentLocation
        when {
            mSelectedStoreId == -1L ->
                Toast.makeText(requireContext(), R.string.select_store_first, Toast.LENGTH_SHORT).show()
            location == null -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.no_location_acquired_please_try_again)
                .setPositiveButton(R.string.refresh_location, GpsTaggingDialogClickListener(this))
                .setNegativeButton(R.string.cancel, DismissDialogListener)
                .show()
            else -> {
                val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
                val area = mBinding.storeSpinner.selectedItemPosition.takeIf { it > 0 }
                    ?.let { db.storeAreaDao().getIdByName(mBinding.storeSpinner.selectedItem as String) } ?: 0L
                // countAll is the next free id; the photo's attachment row points at it.
                val tagId = db.gpsTaggingDao().countAll()
                db.gpsTaggingDao().insert(
                    StoreGpsTagging(
                        id = tagId,
                        userId = EntryPoints.getPrefs(requireContext()).getString("USER_ID", "0").toLong(),
                        storeId = mSelectedStoreId,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        location = mBinding.location.text.toString(),
                        storeAreaId = area,
                        remarks = mBinding.remarks.text.toString(),
                        createdDate = now,
                        modifiedDate = now,
                        isMocked = if (location.isFromMockProvider) 1 else 0,
                        newEntry = 1
                    )
                )
                // The photo is kept in the app's files, in the folder the sync uploads GPS photos
                // from, and its attachment row waits for the sync's upload.
                photoFile?.let { photo ->
                    val kept = FileUtils.copyFile(photo, File(File(requireContext().filesDir, PHOTO_DIRECTORY), photo.name))
                    db.transactionDao().saveAttachment(
                        AttendanceAttachment(
                            0L, db.transactionDao().getTransactionId("txn_gps_tagging"), tagId, "", tagId,
                            kept.name, kept.name, 1, 1, now, now, 1
                        )
                    )
                }
                // The store keeps the tagged position, so the store list shows it as tagged.
                db.openHelper.writableDatabase.execSQL(
                    "UPDATE app_store SET latitude = ?, longitude = ? WHERE id = ?",
                    arrayOf<Any>(location.latitude, location.longitude, mSelectedStoreId)
                )
                Toast.makeText(requireContext(), R.string.store_gps_tag_saved, Toast.LENGTH_SHORT).show()
                StoreGpsResetAction(if (redirectStoreId != null) 0 else 1, this).invoke()
            }
        }
    }

    private companion object {
        const val REQUEST_STORE = 100
        const val REQUEST_PHOTO = 200
        const val PHOTO_DIRECTORY = "storeTagging/files"
    }
}
