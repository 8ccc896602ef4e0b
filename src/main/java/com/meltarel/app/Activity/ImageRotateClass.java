/*
 * Reads the EXIF orientation of an image file, turns it into a rotation angle, and rotates the
 * decoded bitmap when it is wider than tall. It then writes the bitmap back over the same file.
 * getRightAngleImage picks the angle and hands it to rotateImage, which returns the path it was
 * given.
 */
package com.meltarel.app.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;

public class ImageRotateClass {

    /**
     * An absent orientation tag reads as ORIENTATION_NORMAL, giving 0 and leaving the file
     * untouched. Any exception returns photoPath as given.
     */
    public String getRightAngleImage(String photoPath) {
        try {
            ExifInterface ei = new ExifInterface(photoPath);
            int orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int degree = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                // Any other tag value, such as the mirrored or transposed orientations, is treated
                // as a 90-degree turn.
                default:
                    degree = 90;
            }

            return rotateImage(degree, photoPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoPath;
    }

    private String rotateImage(int degree, String imagePath) {

        // A non-positive angle returns early, so the file is neither decoded nor rewritten.
        if (degree <= 0) {
            return imagePath;
        }
        try {
            //Getting Bitmap from original image
            Bitmap b = BitmapFactory.decodeFile(imagePath);
            //setting the angle to Matrix object mt
            Matrix mt = new Matrix();
            //rotate the Bitmap only when it is landscape
            if(b.getWidth()>b.getHeight()){
                // Only landscape bitmaps are turned; a portrait bitmap at a positive angle is
                // still re-encoded and rewritten below without rotation.
                mt.setRotate(degree);
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),mt, true);
            }
            //save the rotated image
            String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            // This is the text after the last dot; a name with no dot yields the whole name, which
            // falls through to the JPEG branch.
            String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);

            //create a file to write bitmap data
            FileOutputStream out = new FileOutputStream(imagePath);
            if (fileExtension.equalsIgnoreCase("png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else if (fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("jpg")) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                // Opening the stream emptied the file, so any other name is written back too.
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();
            // The stream is closed before the bitmap is recycled, and the bitmap is not touched
            // afterwards.
            b.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }
}
