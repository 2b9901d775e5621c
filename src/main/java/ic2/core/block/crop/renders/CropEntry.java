/*
 * Key pairing a crop card with a growth stage, with value-based equality so that it works as a key
 * in hash maps and sets.
 */
package ic2.core.block.crop.renders;

import ic2.api.crops.CropCard;

import java.util.Objects;

public class CropEntry {

	CropCard id;
	int stage;
	int hashCode;

	public CropEntry(CropCard id, int stage) {
		this.id = id;
		this.stage = stage;
		// The hash is computed once here, so the fields must not change afterward, or equal
		// entries could land in different hash buckets.
		this.hashCode = Objects.hash(this.id, this.stage);
	}

	public CropCard getId() {
		return this.id;
	}

	public int getStage() {
		return this.stage;
	}
	
	@Override
	public int hashCode() {
		return this.hashCode;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CropEntry) {
			CropEntry entry = (CropEntry) obj;
			// Crop cards are compared with equals and stages by value, which matches the fields
			// that feed the cached hash.
			return Objects.equals(id, entry.id) && stage == entry.stage; 
		}
		return false;
	}

}
