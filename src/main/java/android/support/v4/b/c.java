package android.support.v4.b;

/**
 * Array helpers of the sparse array h: the capacity to allocate and the binary search over its
 * sorted keys.
 */
final class c {

    private c() {
    }

    /**
     * Capacity for at least need ints: the largest (2^k - 12) bytes block that holds them, in ints.
     */
    static int a(int need) {
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 4;
    }

    /**
     * Index of key among the first size sorted keys, or the bitwise complement of the index where it
     * would be inserted.
     */
    static int a(int[] keys, int size, int key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
