/*
 * Encrypts and decrypts int arrays in place with a 32-round cipher over pairs of ints, keyed from
 * a 64-bit seed, and converts between big-endian byte arrays and int arrays. Word 0 of every array
 * is skipped, so callers keep a length there and put the data in pairs after it; this is why both
 * methods act only on odd array lengths.
 */
package vn.me.engine.net;

final class TeaCipher {
    
    private int[] key;
    
    /**
     * The eight seed bytes are laid out twice and then packed little-endian into four key ints, so
     * key[2] equals key[0] and key[3] equals key[1]. A seed of 0x0102030405060708 gives
     * 0x04030201, 0x08070605, 0x04030201, 0x08070605.
     */
    public TeaCipher(long keyBase) {
        this.key = new int[4];

        byte[] keyBuffer = new byte[16];

        keyBuffer[0] = (byte) ((keyBase >> 56) & 0xff);
        keyBuffer[1] = (byte) ((keyBase >> 48) & 0xff);
        keyBuffer[2] = (byte) ((keyBase >> 40) & 0xff);
        keyBuffer[3] = (byte) ((keyBase >> 32) & 0xff);
        keyBuffer[4] = (byte) ((keyBase >> 24) & 0xff);
        keyBuffer[5] = (byte) ((keyBase >> 16) & 0xff);
        keyBuffer[6] = (byte) ((keyBase >> 8) & 0xff);
        keyBuffer[7] = (byte) ((keyBase >> 0) & 0xff);
        keyBuffer[8] = (byte) ((keyBase >> 56) & 0xff);
        keyBuffer[9] = (byte) ((keyBase >> 48) & 0xff);
        keyBuffer[10] = (byte) ((keyBase >> 40) & 0xff);
        keyBuffer[11] = (byte) ((keyBase >> 32) & 0xff);
        keyBuffer[12] = (byte) ((keyBase >> 24) & 0xff);
        keyBuffer[13] = (byte) ((keyBase >> 16) & 0xff);
        keyBuffer[14] = (byte) ((keyBase >> 8) & 0xff);
        keyBuffer[15] = (byte) ((keyBase >> 0) & 0xff);

        int k = 0;
        for (int index = 0; index < 4; ++index) {
            this.key[index] = (keyBuffer[k++] & 255) | ((keyBuffer[k++] & 255) << 8) | ((keyBuffer[k++] & 255) << 16) | ((keyBuffer[k++] & 255) << 24);
        }
    }

    /**
     * Packs bytes big-endian into ints, starting at ints[offset]. A trailing partial word keeps
     * its bytes high and zeros below, so bytes 0A 0B become 0x0A0B0000. The size check counts
     * whole words only, and when it fails nothing is written.
     */
    static void bytesToInts(byte[] bytes, int[] ints, int offset) {
        if ((bytes.length >> 2) + offset <= ints.length) {
            int byteIndex;
            ints[offset] = 0;
            byteIndex = 24;
            for (int k = 0; k < bytes.length; k++) {
                ints[offset] |= (bytes[k] & 255) << byteIndex;
                if (byteIndex == 0) {
                    offset++;
                    if (offset < ints.length) {
                        ints[offset] = 0;
                        byteIndex = 24;
                    } else {
                        byteIndex = 24;
                    }
                } else {
                    byteIndex -= 8;
                }
            }
        }
    }
    
    /**
     * Writes length bytes, high byte first, from ints[offset] onward. Returns null when length
     * exceeds what the remaining ints hold; for example, 5 ints read from offset 1 allow at most
     * 16 bytes.
     */
    static byte[] intsToBytes(int[] ints, int offset, int length) {
        byte[] bytes = null;
        if (length <= (ints.length - offset) << 2) {
            bytes = new byte[length];
            for (int index = 0, k = 0; k < length; ++k) {
                bytes[k] = (byte) (ints[offset] >> 24 - (index << 3));
                if (++index == 4) {
                    ++offset;
                    index = 0;
                }
            }
        }
        return bytes;
    }
    
    // 32 rounds on each int pair; word 0 (the length) is left as it is
    final void encrypt(int[] words) {
        if (words.length % 2 == 1) {
            // sum drops by this amount before each round, so after 32 rounds it reaches 0xc6ef3720
            // modulo 2^32, which is the value decrypt starts from.
            int cycle = 1640531527;
            int index = 1;
            while (index < words.length) {
                int rounds = 32;
                int left = words[index];
                int right = words[index + 1];
                int sum = 0;
                do {
                    int remaining = rounds;
                    rounds = remaining - 1;
                    if (remaining <= 0) {
                        break;
                    }
                    sum -= cycle;
                    left += ((right << 4) + this.key[0] ^ right) + (right >>> 5 ^ sum) + this.key[1];
                    right += ((left << 4) + this.key[2] ^ left) + (left >>> 5 ^ sum) + this.key[3];
                } while (true);
                words[index] = left;
                words[index + 1] = right;
                index += 2;
            }
        }
    }
    
    final void decrypt(int[] words) {
        if (words.length % 2 == 1) {
            int cycle = (int) 0xc6ef3720;
            int index = 1;
            while (index < words.length) {
                int rounds = 32;
                int left = words[index];
                int right = words[index + 1];
                // Starts from the sum that encryption ends with and undoes the rounds in reverse
                // order, right before left, adding the amount back after each round until sum
                // returns to zero.
                int sum = cycle;
                do {
                    int remaining = rounds;
                    rounds = remaining - 1;
                    if (remaining <= 0) {
                        break;
                    }
                    right -= ((left << 4) + this.key[2] ^ left) + (left >>> 5 ^ sum) + this.key[3];
                    left -= ((right << 4) + this.key[0] ^ right) + (right >>> 5 ^ sum) + this.key[1];
                    sum += 1640531527;
                } while (true);
                words[index] = left;
                words[index + 1] = right;
                index += 2;
            }
        }
    }
}
