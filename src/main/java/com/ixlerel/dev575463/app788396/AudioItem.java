/*
 * Parcelable with no state: writeToParcel writes nothing, and CREATOR reads nothing and returns a
 * new instance.
 */
package com.ixlerel.dev575463.app788396;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
		@Override
		public AudioItem createFromParcel(Parcel in) {

			return new AudioItem();
		}

		@Override
		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	/**
	 * Private, so outside code gets instances only through CREATOR.
	 */
	private AudioItem() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
