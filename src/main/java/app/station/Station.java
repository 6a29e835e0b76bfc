package app.station;

import android.database.Cursor;

import java.io.Serializable;

public final class Station implements Serializable {
	/**
	 * Keep this value unchanged so stations serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -5870259515530421418L;
	public final int id;
	public final float latitude, longitude;
	public final String code;
	public final String name;
	public final String shortName;

	public Station(int id, String name, String code, float latitude,
			float longitude, String shortName) {
		this.id = id;
		this.latitude = latitude;
		this.longitude = longitude;
		this.code = code;
		this.name = name;
		this.shortName = shortName;
	}

	/**
	 * Creates a {@link Station} object from a {@link Cursor}
	 * 
	 * @param c
	 *            cursor positioned on a station row
	 * @return a {@link Station} instance with data from the current row of the
	 *         cursor or null if an exception was raised
	 */
	public static Station fromCursor(Cursor c) {
		Station s = null;
		try {
			int id = c.getInt(c.getColumnIndex("_id"));
			String name = c.getString(c.getColumnIndex("name"));
			String code = c.getString(c.getColumnIndex("code"));
			float latitude = c.getFloat(c.getColumnIndex("lat"));
			float longitude = c.getFloat(c.getColumnIndex("lng"));
			// the region column is read but not kept
			c.getString(c.getColumnIndex("region"));
			s = new Station(id, name, code, latitude, longitude, c.getString(c
					.getColumnIndex("short_name")));
		} catch (Exception e) {
		}
		return s;
	}

	@Override
	public final boolean equals(Object o) {
		// Two stations are equal whenever their codes match (or both lack one), whatever their other
		// fields hold.
		if (o instanceof Station) {
			String other_code = ((Station) o).code;
			return code == null ? other_code == null : code.equals(other_code);
		}
		// Any non-Station object falls back to identity comparison.
		return super.equals(o);
	}

	@Override
	public final int hashCode() {
		// Hashes only the code's characters, matching equals; with no code it stays 7. For code
		// "AB": 7*31+65=282, then 282*31+66=8808.
		int hash = 7;

		if (code != null) {
			for (int i = 0; i < code.length(); i++) {
				hash = hash * 31 + code.charAt(i);
			}
		}
		return hash;
	}

	@Override
	public final String toString() {
		return name;
	}

}
