/*
 * Converts between the domain UserEntity and the generic model ItemBase, returning null for null.
 * The entity's user id, name, email and profile image map to the item's identifier, title, owner
 * and location, in both directions.
 */
package app.mapper;

import com.garrito.kiteworks.domain.entity.UserEntity;

import app.model.ItemBase;

public class UserMapper extends EntityMapper<UserEntity, ItemBase> {
    @Override
    public UserEntity toInput(ItemBase input) {
        if (input == null) {
            return null;
        }
        // The constructor arguments are in the order identifier, title, owner, location, matching
        // the order toOutput reads them back.
        return new UserEntity(input.getItemIdentifier(), input.getTitle(), input.getOwner(), input.getLocation());
    }

    @Override
    public ItemBase toOutput(UserEntity input) {
        if (input == null) {
            return null;
        }
        ItemBase output = new ItemBase();
        output.setItemIdentifier(input.getUserId());
        output.setTitle(input.getName());
        output.setOwner(input.getEmail());
        output.setLocation(input.getProfileImage());
        return output;
    }
}
