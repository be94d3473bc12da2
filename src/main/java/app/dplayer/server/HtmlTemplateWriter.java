/*
 * Writes a player HTML page into external cache storage. It reads an asset template of the same
 * name, replaces the video title and URL placeholders, and writes the result to a file.
 * saveHtmlFile calls renderTemplate for the text. Both methods keep their streams in static
 * fields, so these fields are shared by every call.
 */
package app.dplayer.server;

import android.content.Context;

import app.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HtmlTemplateWriter {

    private static FileOutputStream outputStream;
    private static InputStream assetStream;
    private static ByteArrayOutputStream byteBuffer;

    public static boolean saveHtmlFile(Context context, String htmlName, String title, String proxyUrl) {
        boolean isSuccess = true;
        File dplayerFile = null;
        try {
            // The file name matches the asset name, so each call overwrites the page written by
            // the previous call for that template.
            dplayerFile = new File(StorageUtils.getExternalCachePath(context) + File.separator + htmlName);
            outputStream = new FileOutputStream(dplayerFile);
            // If rendering fails, renderTemplate returns null; the StringBuffer constructor then
            // throws, and the catch turns that into a false result.
            String templateHtml = renderTemplate(context, htmlName, title, proxyUrl);
            StringBuffer htmlBuffer = new StringBuffer(templateHtml);
            // getBytes encodes with the platform default charset.
            outputStream.write(htmlBuffer.toString().getBytes());
        } catch ( Exception e ) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
                outputStream.flush();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public static String renderTemplate(Context context, String templateName, String videoTitle, String proxyUrl) {
        String htmlString = null;
        try {
            // The template comes from the app's assets; a missing asset makes open throw
            // IOException.
            assetStream = context.getAssets().open(templateName);
            byte[] buffer = new byte[1024];
            int length = -1;
            byteBuffer = new ByteArrayOutputStream();
            while ((length = assetStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, length);
            }
            // ByteArrayOutputStream.toString decodes with the platform default charset, matching
            // the encoding used when saving.
            htmlString = byteBuffer.toString();
            // Every occurrence of each placeholder is replaced. The title and URL must be
            // non-null, because String.replace throws NullPointerException on a null replacement.
            htmlString = htmlString.replace("{video_title}", videoTitle);
            htmlString = htmlString.replace("{video_url}", proxyUrl);
            return htmlString;
        } catch ( IOException e ) {
            e.printStackTrace();
            // This returns null when opening or reading fails, because htmlString is set only
            // after the whole asset has been read.
            return htmlString;
        } finally {
            try {
                byteBuffer.close();
                assetStream.close();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

}
