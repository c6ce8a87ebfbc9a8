/*
 * Request body wrapping avatar items, which Gson writes under the JSON key "elements"; the
 * constructor keeps the list reference it is given, so later changes to that list show up here.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;
import com.belletix.modules.snatchers.entity.AvatarItem;

import java.util.List;

public class AvatarUpdateData {

	@SerializedName("elements")
	List<AvatarItem> items;

	public AvatarUpdateData(List<AvatarItem> items) {
		this.items = items;
	}

}
