/*
 * Loads step 2 of the listing named by "DetailId" and shows each saved image in a two-column grid.
 * Gallery and camera results are copied into new JPEG files in the cache directory, run through
 * ImageRotateClass, and sent in one multipart request. Both that upload and a delete reload the
 * list from the backend rather than editing Car_Image in place. Every request shows the progress
 * overlay before it starts, and the shared callback hides it on any answer or failure. The "type"
 * extra, when present, switches the upload's data_type from add to edit and is passed on to the
 * next step.
 */
package com.meltarel.app.Activity.Sell_Module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.ImageRotateClass;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.VehicleImage;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sell step 2, the listing's photos: those already saved, more from the gallery or the camera (each made
 * upright before it is uploaded), and deleting one. Next opens step 3 with the same listing and "type".
 */
public class SellStep_twoActivity extends AppCompatActivity {

    /**
     * onActivityResult uses these request codes to tell the two sources apart.
     */
    static final int PICK_GALLERY = 1, TAKE_PHOTO = 2;

    String UserId, Vehicle_DetailID, TYPE;
    RecyclerView recyclerView;
    View frameLayout;
    /**
     * Each reload replaces this list whole. The adapter reads it live, so grid positions match its
     * indexes.
     */
    ArrayList<VehicleImage> Car_Image = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_step_two);
        UserId = PreferenceUtil.getUserId(this);
        Vehicle_DetailID = getIntent().getStringExtra("DetailId");
        TYPE = getIntent().getStringExtra("type");
        frameLayout = findViewById(R.id.Frame_progress);
        recyclerView = findViewById(R.id.Recycler_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Both controls behave exactly like the system Back.
        findViewById(R.id.Image_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.Linear_previous).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.Text_gallery).setOnClickListener(view -> {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // A multiple selection comes back as ClipData and a single one through getData;
            // onActivityResult handles both.
            gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(gallery, PICK_GALLERY);
        });
        findViewById(R.id.Text_camera).setOnClickListener(view ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO));
        findViewById(R.id.Linear_next).setOnClickListener(view -> {
            Intent next = new Intent(SellStep_twoActivity.this, Sell_document_Activity.class);
            next.putExtra("DetailId", Vehicle_DetailID);
            // The extra is forwarded only when present, so step 3 also gets none when adding a
            // listing.
            if (TYPE != null) {
                next.putExtra("type", TYPE);
            }
            startActivity(next);
        });
        vehiclePhotos();
    }

    private HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        return headers;
    }

    /**
     * The overlay is hidden first, so it comes down after any reply, including an empty or failed
     * one. A null body is ignored, success 1 runs success, and any other code shows the backend's
     * message.
     */
    private abstract class Answer implements Callback<ResponseClass> {
        abstract void success(ResponseClass body);

        @Override
        public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
            frameLayout.setVisibility(View.GONE);
            if (response.body() == null) {
                return;
            }
            if (response.body().getSuccess() == 1) {
                success(response.body());
            } else {
                Toast.makeText(SellStep_twoActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<ResponseClass> call, Throwable t) {
            frameLayout.setVisibility(View.GONE);
            Log.e("Failure", ":" + t);
        }
    }

    private void vehiclePhotos() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserId);
        // Step "2" asks for the part of the listing whose result carries the image list.
        map.put("step", "2");
        map.put("vehicle_details_id", Vehicle_DetailID);
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        frameLayout.setVisibility(View.VISIBLE);
        ApiService.getInstance().createFactoryApi().getMyVehicleDetails(headers(), map).enqueue(new Answer() {
            @Override
            void success(ResponseClass body) {
                Car_Image = body.getResult().getStep2vehicleData().getVehicleImages();
                // A new adapter is set each time, so the whole grid redraws from the reloaded
                // list.
                recyclerView.setAdapter(new PhotoAdapter());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<File> photos = new ArrayList<>();
        try {
            // A camera result with no extras matches neither branch, so nothing is saved or
            // uploaded.
            if (requestCode == TAKE_PHOTO && data.getExtras() != null) {
                File photo = newPhotoFile();
                // The bitmap is written as JPEG at quality 90. Try-with-resources closes the file
                // even if compress throws.
                try (OutputStream out = new FileOutputStream(photo)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                photos.add(photo);
            } else if (requestCode == PICK_GALLERY) {
                List<Uri> picked = new ArrayList<>();
                // Picked images keep the order ClipData gives, and each one becomes one file and
                // one upload part.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        picked.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    picked.add(data.getData());
                }
                for (Uri uri : picked) {
                    File photo = newPhotoFile();
                    // Each Uri is copied in 8 KB chunks into a real file, so ImageRotateClass gets
                    // a path to open. The loop stops when read reports the end of the stream.
                    try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(photo)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    photos.add(photo);
                }
            }
        } catch (Exception e) {
            // Any error while reading or writing abandons the whole result, so even files already
            // copied are not uploaded.
            Toast.makeText(this, "Could not read the photo", Toast.LENGTH_LONG).show();
            return;
        }
        // The upload request is only made when at least one file was written.
        if (!photos.isEmpty()) {
            uploadPhotos(photos);
        }
    }

    private File newPhotoFile() {
        // nanoTime is used to give each copy its own name, so several picks in one result do not
        // overwrite each other.
        return new File(getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
    }

    private void uploadPhotos(List<File> photos) {
        // Text fields are sent as text/plain parts. data_type is "add" when no type extra came in,
        // and "edit" otherwise.
        HashMap<String, RequestBody> fields = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        fields.put("user_id", RequestBody.create(text, UserId));
        fields.put("vehicle_details_id", RequestBody.create(text, Vehicle_DetailID));
        fields.put("step", RequestBody.create(text, "2"));
        fields.put("data_type", RequestBody.create(text, TYPE == null ? "add" : "edit"));
        fields.put("country_code", RequestBody.create(text, PreferenceUtil.getCountryCode(this)));
        List<MultipartBody.Part> files = new ArrayList<>();
        for (File photo : photos) {
            // getRightAngleImage gets the cached path and returns the path of the file that is
            // actually sent. That file's name becomes the part's file name.
            File upright = new File(new ImageRotateClass().getRightAngleImage(photo.getPath()));
            // Each photo becomes its own part, all under the same field name vehicle_image[],
            // inside one request.
            files.add(MultipartBody.Part.createFormData("vehicle_image[]", upright.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), upright)));
        }
        frameLayout.setVisibility(View.VISIBLE);
        ApiService.getInstance().createFactoryApi().addEditVehicleWithPhotos(headers(), fields, files).enqueue(new Answer() {
            @Override
            void success(ResponseClass body) {
                // After an upload the grid is refreshed from the backend. Answer has hidden the
                // overlay, and vehiclePhotos shows it again for the reload.
                vehiclePhotos();
            }
        });
    }

    /**
     * Deletes one saved image by its id and, on success, reloads the grid, so the list is never
     * edited locally.
     */
    private void deletePhoto(String imageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserId);
        map.put("vehicle_details_id", Vehicle_DetailID);
        map.put("vehicle_image_id", imageId);
        map.put("country_code", PreferenceUtil.getCountryCode(this));
        frameLayout.setVisibility(View.VISIBLE);
        ApiService.getInstance().createFactoryApi().deleteVehicleImage(headers(), map).enqueue(new Answer() {
            @Override
            void success(ResponseClass body) {
                vehiclePhotos();
            }
        });
    }

    /** One cell per saved photo, with its delete button. */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sell_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            // Glide loads the image value of the entry at this position into the cell.
            Glide.with(SellStep_twoActivity.this).load(Car_Image.get(i).getVehicleImage()).into(holder.photo);
        }

        @Override
        public int getItemCount() {
            return Car_Image.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView photo;

            Holder(View itemView) {
                super(itemView);
                photo = itemView.findViewById(R.id.Image_photo);
                // getLayoutPosition is read at click time, not at bind time, so the id taken from
                // Car_Image matches the cell's current place.
                itemView.findViewById(R.id.Image_delete).setOnClickListener(view ->
                        deletePhoto(Car_Image.get(getLayoutPosition()).getVehicleImageId()));
            }
        }
    }
}
