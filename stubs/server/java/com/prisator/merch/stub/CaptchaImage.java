package com.prisator.merch.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Part of the merchant-platform stand-in: draws an image code (digits only) as a PNG, pixel by
 * pixel from a 5x7 digit font, so no system fonts are needed.
 */
public final class CaptchaImage {

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", // 0
            "00100011000010000100001000010001110", // 1
            "01110100010000100010001000100011111", // 2
            "11111000100010000010000011000101110", // 3
            "00010001100101010010111110001000010", // 4
            "11111100001111000001000011000101110", // 5
            "00110010001000011110100011000101110", // 6
            "11111000010001000100010000100001000", // 7
            "01110100011000101110100011000101110", // 8
            "01110100011000101111000010001001100", // 9
    };
    private static final int SCALE = 4;

    private CaptchaImage() {
    }

    public static String pngBase64(String code) {
        int width = 8 + code.length() * 7 * SCALE;
        int height = 9 * SCALE;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(code.hashCode());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, random.nextInt(8) == 0 ? 0xC8C8C8 : 0xF4F4F4);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            int left = 4 + i * 7 * SCALE;
            int top = SCALE + random.nextInt(SCALE);
            int color = 0x203080 + random.nextInt(0x60) * 0x10000;
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph.charAt(row * 5 + col) == '1') {
                        for (int dx = 0; dx < SCALE; dx++) {
                            for (int dy = 0; dy < SCALE; dy++) {
                                image.setRGB(left + col * SCALE + dx, top + row * SCALE + dy, color);
                            }
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
