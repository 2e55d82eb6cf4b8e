/*
 * Plain mutable holder for four strings, set together by the constructor and read or replaced one
 * at a time through getters and setters. No value is checked, so nulls are stored as given.
 */
package de.pridatix.xpm.modul.ldk.objects;

public class S0047Obj {
	private String f7420, f3103, f3110, f8228;

	public S0047Obj (final String f7420, final String f3103, final String f3110, final String f8228) {
	this.f3103 = f3103;
	this.f3110 = f3110;
	this.f7420 = f7420;
	this.f8228 = f8228;
}

public String getF7420() {
	return f7420;
}

public void setF7420(final String f7420) {
	this.f7420 = f7420;
}

public String getF3103() {
	return f3103;
}

public void setF3103(final String f3103) {
	this.f3103 = f3103;
}

public String getF3110() {
	return f3110;
}

public void setF3110(final String f3110) {
	this.f3110 = f3110;
}

public String getF8228() {
	return f8228;
}

public void setF8228(final String f8228) {
	this.f8228 = f8228;
	}
}
