/*
 * Part of the backend stand-in: the images it hands out and holds no upload for (service icons and
 * banners, brand logos, part, shop and seeded listing photos) are served as plain placeholders made from
 * their path: one solid colour that differs from item to item, with a name on it where one is given.
 */
package com.meltarel.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Placeholder {

    /** A PNG for the image path: the same item (thumbnail or full size) gets the same colour. */
    static byte[] png(String path, String name) throws IOException {
        String item = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
        double hue = Math.abs(item.hashCode() * 0.6180339887) % 1.0;
        Color colour = Color.getHSBColor((float) hue, 0.55f, 0.8f);
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        if (name != null && !name.isEmpty()) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            boolean light = colour.getRed() * 299 + colour.getGreen() * 587 + colour.getBlue() * 114 > 150000;
            g.setColor(light ? Color.BLACK : Color.WHITE);
            int size = 64;
            FontMetrics metrics;
            do {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--));
                metrics = g.getFontMetrics();
            } while (metrics.stringWidth(name) > image.getWidth() - 24 && size > 8);
            g.drawString(name, (image.getWidth() - metrics.stringWidth(name)) / 2,
                    (image.getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
