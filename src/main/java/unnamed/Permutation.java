package unnamed;

/**
 * One fixed circuit step. The four circuits of this package work on the lanes of the LaneState
 * they were built with; the byte arrays are part of the signature only.
 */
interface Permutation {

	void transform(byte[] input, byte[] output);
}
