// Stand-in for cv4j QRCodeScanner: finds the box of the largest squarish block of dark horizontal and vertical runs (Otsu threshold, line opening, dilation, connected regions).
package com.cv4j.image.util;

import com.cv4j.core.datamodel.ImageProcessor;
import com.cv4j.core.datamodel.Rect;

public class QRCodeScanner {

    public Rect findQRCodeBounding(ImageProcessor image, int n1, int n2) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getPixels();
        int[] gray = new int[w * h];
        int[] histogram = new int[256];
        for (int i = 0; i < gray.length; i++) {
            int p = pixels[i];
            gray[i] = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
            histogram[gray[i]]++;
        }
        int threshold = otsu(histogram, gray.length);
        boolean[] dark = new boolean[w * h];
        for (int i = 0; i < dark.length; i++) dark[i] = gray[i] <= threshold;
        int run = Math.max(n1, n2);
        boolean[] rows = keepRuns(dark, h, w, run, 1, w);
        boolean[] cols = keepRuns(dark, w, h, run, w, 1);
        int[] integral = new int[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0, sum = 0; x < w; x++) {
                sum += rows[y * w + x] && cols[y * w + x] ? 1 : 0;
                integral[(y + 1) * (w + 1) + x + 1] = integral[y * (w + 1) + x + 1] + sum;
            }
        }
        boolean[] mask = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - run), y1 = Math.min(h, y + run + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - run), x1 = Math.min(w, x + run + 1);
                mask[y * w + x] = integral[y1 * (w + 1) + x1] - integral[y0 * (w + 1) + x1] - integral[y1 * (w + 1) + x0] + integral[y0 * (w + 1) + x0] > 0;
            }
        }
        return largestRegion(mask, w, h);
    }

    private static int otsu(int[] histogram, int total) {
        long sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += (long) i * histogram[i];
        long sumBack = 0;
        int countBack = 0, best = 0;
        double bestVariance = -1;
        for (int t = 0; t < 256; t++) {
            countBack += histogram[t];
            if (countBack == 0 || countBack == total) continue;
            sumBack += (long) t * histogram[t];
            double meanBack = sumBack / (double) countBack;
            double meanFore = (sumAll - sumBack) / (double) (total - countBack);
            double variance = (double) countBack * (total - countBack) * (meanBack - meanFore) * (meanBack - meanFore);
            if (variance > bestVariance) {
                bestVariance = variance;
                best = t;
            }
        }
        return best;
    }

    /** Keeps the dark pixels that lie in a run of at least minRun along each line (step between pixels, lineStep between lines). */
    private static boolean[] keepRuns(boolean[] dark, int lines, int length, int minRun, int step, int lineStep) {
        boolean[] kept = new boolean[dark.length];
        for (int line = 0; line < lines; line++) {
            int start = -1;
            for (int i = 0; i <= length; i++) {
                boolean on = i < length && dark[line * lineStep + i * step];
                if (on && start < 0) start = i;
                if (!on && start >= 0) {
                    if (i - start >= minRun) {
                        for (int j = start; j < i; j++) kept[line * lineStep + j * step] = true;
                    }
                    start = -1;
                }
            }
        }
        return kept;
    }

    private static Rect largestRegion(boolean[] mask, int w, int h) {
        boolean[] seen = new boolean[mask.length];
        int[] stack = new int[mask.length];
        Rect best = new Rect(0, 0, 0, 0);
        long bestArea = 0;
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || seen[start]) continue;
            int top = 0, minX = w, minY = h, maxX = 0, maxY = 0;
            long area = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int p = stack[--top];
                int x = p % w, y = p / w;
                area++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) {
                    if (q >= 0 && mask[q] && !seen[q]) {
                        seen[q] = true;
                        stack[top++] = q;
                    }
                }
            }
            int bw = maxX - minX + 1, bh = maxY - minY + 1;
            boolean squarish = bw <= 2 * bh && bh <= 2 * bw;
            if (squarish && area > bestArea) {
                bestArea = area;
                best = new Rect(minX, minY, bw, bh);
            }
        }
        return best;
    }
}
