/*
 * Turns text into a QR bitmap. createQRCode hands the UTF-8 bytes to encode, which picks the
 * smallest version whose capacity fits and builds and packs the bit stream. addEcc then cuts those
 * bytes into blocks, appends Reed-Solomon check bytes from rsDivisor and rsRemainder (both built
 * on gfMultiply) and interleaves them. Finally draw lays out the function patterns, the format and
 * version bits and the masked codewords in a module grid, which createQRCode scales to pixels.
 * Every step works on fresh local arrays, and calls share no state.
 */
package com.briralia.handshop.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.briralia.handshop.helper.WebUrlHelper

/**
 * QR code images. The symbol is encoded here (byte mode, error correction level M, mask 0).
 */
object ZXingUtils {

    /**
     * Check bytes per block, indexed by version 1 to 40; index 0 is a placeholder that no version
     * reads.
     */
    private val ECC_PER_BLOCK = intArrayOf(-1, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28, 28, 26, 26, 26,
        26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28)
    /**
     * Blocks per version, with the same indexing; together with rawModules these fix each
     * version's data capacity.
     */
    private val NUM_BLOCKS = intArrayOf(-1, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16,
        17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49)

    /** The QR code of the shop's page. */
    @JvmStatic
    fun createYCQRCode(orgId: Long): Bitmap? = createQRCode(WebUrlHelper.getShopQRCodeUrl(orgId), 400, 400)

    /** A width x height image of the QR code of [content] (black on white, 2-module margin); null for empty or too long content. */
    @JvmStatic
    fun createQRCode(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        // Null here means the content needs more than version 40 holds.
        val modules = encode(content.toByteArray(Charsets.UTF_8)) ?: return null
        val size = modules.size
        // Two light modules of margin on each side, so the grid is stretched over size + 4 cells.
        val total = size + 4
        val pixels = IntArray(width * height)
        for (py in 0 until height) {
            // Integer scaling: version 1 (21 modules) at 400 px gives total 25 and 16-px cells, so
            // py 0..15 map to y -2 and py 16..31 to -1, both margin.
            val y = py * total / height - 2
            for (px in 0 until width) {
                val x = px * total / width - 2
                val dark = x in 0 until size && y in 0 until size && modules[y][x]
                pixels[py * width + px] = if (dark) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun rawModules(ver: Int): Int {
        // Modules left for codewords after the fixed patterns; alignment patterns from version 2
        // and version blocks from version 7 are removed below. Version 1 gives 208.
        var result = (16 * ver + 128) * ver + 64
        if (ver >= 2) {
            val numAlign = ver / 7 + 2
            result -= (25 * numAlign - 10) * numAlign - 55
            if (ver >= 7) result -= 36
        }
        return result
    }

    /**
     * Version 1: 208 / 8 = 26 codewords, minus 10 check bytes in one block, leaves 16 data bytes.
     */
    private fun dataCodewords(ver: Int) = rawModules(ver) / 8 - ECC_PER_BLOCK[ver] * NUM_BLOCKS[ver]

    private fun encode(bytes: ByteArray): Array<BooleanArray>? {
        var ver = 1
        // Needed bits are the 4-bit mode, the 8- or 16-bit length and 8 per byte. Version 1 holds
        // 128 bits, so 14 bytes fit (124 bits) and a 15th moves to version 2. ver <= 40 is tested
        // first, so no table is read past its end.
        while (ver <= 40 && 4 + (if (ver < 10) 8 else 16) + bytes.size * 8 > dataCodewords(ver) * 8) ver++
        if (ver > 40) return null
        val capacityBits = dataCodewords(ver) * 8
        val bits = ArrayList<Boolean>()
        fun append(value: Int, len: Int) {
            for (i in len - 1 downTo 0) bits.add((value ushr i) and 1 != 0)
        }
        // Mode indicator 0100 selects byte mode.
        append(4, 4)
        append(bytes.size, if (ver < 10) 8 else 16)
        bytes.forEach { append(it.toInt() and 0xFF, 8) }
        // Terminator of up to four zero bits, fewer when the capacity is nearly full.
        append(0, minOf(4, capacityBits - bits.size))
        // Zero bits up to the next byte boundary.
        append(0, (8 - bits.size % 8) % 8)
        var pad = 0xEC
        while (bits.size < capacityBits) {
            append(pad, 8)
            // Pad bytes alternate 0xEC and 0x11: xoring with both toggles between them.
            pad = pad xor 0xEC xor 0x11
        }
        val data = ByteArray(bits.size / 8)
        // Packs bits most significant first: bit i goes to byte i / 8 at position 7 - i % 8.
        bits.forEachIndexed { i, b -> if (b) data[i shr 3] = (data[i shr 3].toInt() or (1 shl (7 - (i and 7)))).toByte() }
        return draw(ver, addEcc(ver, data))
    }

    private fun addEcc(ver: Int, data: ByteArray): ByteArray {
        val numBlocks = NUM_BLOCKS[ver]
        val eccLen = ECC_PER_BLOCK[ver]
        val rawCodewords = rawModules(ver) / 8
        // When codewords do not split evenly, the first blocks are one byte shorter. Version 8 has
        // 242 codewords in 4 blocks, so shortLen is 60, numShort is 2 and the data lengths are 38,
        // 38, 39, 39, each with 22 check bytes.
        val numShort = numBlocks - rawCodewords % numBlocks
        val shortLen = rawCodewords / numBlocks
        val divisor = rsDivisor(eccLen)
        val blocks = ArrayList<ByteArray>()
        var k = 0
        for (i in 0 until numBlocks) {
            val datLen = shortLen - eccLen + (if (i < numShort) 0 else 1)
            val dat = data.copyOfRange(k, k + datLen)
            k += datLen
            val ecc = rsRemainder(dat, divisor)
            // Each block is sized as a long one with the check bytes at its end, so a short block
            // has an unused byte at index shortLen - eccLen.
            val block = ByteArray(shortLen + 1)
            System.arraycopy(dat, 0, block, 0, datLen)
            System.arraycopy(ecc, 0, block, shortLen + 1 - eccLen, eccLen)
            blocks.add(block)
        }
        val result = ByteArray(rawCodewords)
        var n = 0
        // Interleaves column by column across the blocks and skips the unused byte of short
        // blocks, so exactly rawCodewords bytes are written.
        for (i in 0..shortLen) {
            for (j in 0 until numBlocks) {
                if (i != shortLen - eccLen || j >= numShort) result[n++] = blocks[j][i]
            }
        }
        return result
    }

    /**
     * Multiplies in GF(256) modulo 0x11D by shift-and-add from the high bit of y; x and y must lie
     * in 0..255.
     */
    private fun gfMultiply(x: Int, y: Int): Int {
        var z = 0
        for (i in 7 downTo 0) {
            z = (z shl 1) xor ((z ushr 7) * 0x11D)
            z = z xor (((y ushr i) and 1) * x)
        }
        return z
    }

    private fun rsDivisor(degree: Int): IntArray {
        val result = IntArray(degree)
        // Generator coefficients with the highest power first and the leading 1 left out; the
        // polynomial is multiplied by (x - 2^i) for each i below degree.
        result[degree - 1] = 1
        var root = 1
        for (i in 0 until degree) {
            for (j in 0 until degree) {
                result[j] = gfMultiply(result[j], root)
                if (j + 1 < degree) result[j] = result[j] xor result[j + 1]
            }
            root = gfMultiply(root, 0x02)
        }
        return result
    }

    private fun rsRemainder(data: ByteArray, divisor: IntArray): ByteArray {
        val result = IntArray(divisor.size)
        for (b in data) {
            // Long division: the data byte plus the running top term gives the factor, the
            // remainder shifts one place and the scaled divisor is added in; what remains are the
            // check bytes.
            val factor = (b.toInt() and 0xFF) xor result[0]
            System.arraycopy(result, 1, result, 0, result.size - 1)
            result[result.size - 1] = 0
            for (i in result.indices) result[i] = result[i] xor gfMultiply(divisor[i], factor)
        }
        return ByteArray(result.size) { result[it].toByte() }
    }

    private fun draw(ver: Int, codewords: ByteArray): Array<BooleanArray> {
        // Version 1 is 21 x 21 and version 40 is 177 x 177.
        val size = ver * 4 + 17
        val modules = Array(size) { BooleanArray(size) }
        // Marks function modules, so data placement and masking skip them.
        val isFunction = Array(size) { BooleanArray(size) }
        fun set(x: Int, y: Int, dark: Boolean) {
            modules[y][x] = dark
            isFunction[y][x] = true
        }
        // Timing lines alternate dark and light; the finder patterns drawn next overwrite their
        // ends.
        for (i in 0 until size) {
            set(6, i, i % 2 == 0)
            set(i, 6, i % 2 == 0)
        }
        for ((cx, cy) in listOf(3 to 3, size - 4 to 3, 3 to size - 4)) {
            for (dy in -4..4) for (dx in -4..4) {
                val x = cx + dx
                val y = cy + dy
                val dist = maxOf(Math.abs(dx), Math.abs(dy))
                // Squares by distance from the centre: dark at 0, 1 and 3, light at 2, and a light
                // separator at 4 clipped at the grid edge.
                if (x in 0 until size && y in 0 until size) set(x, y, dist != 2 && dist != 4)
            }
        }
        if (ver > 1) {
            val numAlign = ver / 7 + 2
            // Alignment centres: the first at 6, the rest stepped back evenly from size - 7.
            val step = if (ver == 32) 26 else (ver * 4 + numAlign * 2 + 1) / (numAlign * 2 - 2) * 2
            val pos = IntArray(numAlign)
            pos[0] = 6
            var p = size - 7
            for (i in numAlign - 1 downTo 1) {
                pos[i] = p
                p -= step
            }
            for (i in 0 until numAlign) for (j in 0 until numAlign) {
                // Skips the three centres that would overlap the finder patterns.
                if (i == 0 && j == 0 || i == 0 && j == numAlign - 1 || i == numAlign - 1 && j == 0) continue
                for (dy in -2..2) for (dx in -2..2) set(pos[i] + dx, pos[j] + dy, maxOf(Math.abs(dx), Math.abs(dy)) != 1)
            }
        }
        // Format information: level M (00) and mask 0.
        var rem = 0
        for (i in 0 until 10) rem = (rem shl 1) xor ((rem ushr 9) * 0x537)
        // With the level and mask bits both zero, the remainder stays 0, so format is the fixed
        // xor pattern alone.
        val format = (rem and 0x3FF) xor 0x5412
        fun bit(v: Int, i: Int) = (v ushr i) and 1 != 0
        // First copy around the top-left finder, stepping over the timing row and column at index
        // 6.
        for (i in 0..5) set(8, i, bit(format, i))
        set(8, 7, bit(format, 6))
        set(8, 8, bit(format, 7))
        set(7, 8, bit(format, 8))
        for (i in 9 until 15) set(14 - i, 8, bit(format, i))
        // Second copy: the low bits run along row 8 at the right and the high bits down column 8
        // at the bottom, then the dark module is set.
        for (i in 0 until 8) set(size - 1 - i, 8, bit(format, i))
        for (i in 8 until 15) set(8, size - 15 + i, bit(format, i))
        set(8, size - 8, true)
        if (ver >= 7) {
            var r = ver
            // An 18-bit block of 6 version bits plus a 12-bit remainder, written as a 3 x 6 block
            // next to the top-right and bottom-left finders.
            for (i in 0 until 12) r = (r shl 1) xor ((r ushr 11) * 0x1F25)
            val versionBits = (ver shl 12) or r
            for (i in 0 until 18) {
                val a = size - 11 + i % 3
                val b = i / 3
                set(a, b, bit(versionBits, i))
                set(b, a, bit(versionBits, i))
            }
        }
        var i = 0
        var right = size - 1
        // Zigzags over column pairs from the right, alternating up and down, and skips column 6,
        // which holds the vertical timing line.
        while (right >= 1) {
            if (right == 6) right = 5
            for (vert in 0 until size) {
                for (j in 0 until 2) {
                    val x = right - j
                    val upward = (right + 1) and 2 == 0
                    val y = if (upward) size - 1 - vert else vert
                    // Modules left over after the last codeword keep their light value.
                    if (!isFunction[y][x] && i < codewords.size * 8) {
                        modules[y][x] = bit(codewords[i ushr 3].toInt(), 7 - (i and 7))
                        i++
                    }
                    // Mask 0 flips every non-function module where x + y is even, including the
                    // left-over ones.
                    if (!isFunction[y][x] && (x + y) % 2 == 0) modules[y][x] = !modules[y][x]
                }
            }
            right -= 2
        }
        return modules
    }
}
