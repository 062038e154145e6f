package com.pelrofen.idcardscan.sdk;

public class AuthorizedRecognizer extends CardRecognizer {
	public AuthorizedRecognizer() {
		super();
	}

	/**
	 * Returns null until initialize has succeeded. Otherwise it normalizes the side and delegates.
	 */
	@Override
	public ResultData recognizeCard(byte[] yuv, int width, int height,
			String savePath, int cardSide) {
		if (!authorized)
			return null;
		// only sides 0 and 1 are passed through, anything else falls back to 0
		int side = 0;
		if (cardSide == 0 || cardSide == 1)
			side = cardSide;
		return super.recognizeCard(yuv, width, height, savePath, side);
	}
}
