/*
 * Maps an API comment into a CommentEntity, moving contents to comment, id to commentId and
 * objectId to itemId, and passing the author through UserKWMapper.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWComment;
import com.garrito.kiteworks.domain.entity.CommentEntity;

public class CommentKWMapper extends DomainMapper<KWComment, CommentEntity> {

    private UserKWMapper userMapper;

    public CommentKWMapper(UserKWMapper userMapper) {
        this.userMapper = userMapper;
    }

    @Override
    public CommentEntity transform(KWComment inputData) {
        final CommentEntity result = new CommentEntity();
        result.setComment(inputData.getContents());
        result.setCreated(inputData.getCreated());
        result.setModified(inputData.getModified());
        result.setCommentId(inputData.getId());
        result.setItemId(inputData.getObjectId());
        // When there is no author, creator stays unset and the user mapper is never called with
        // null.
        if (inputData.getAuthor() != null) {
            result.setCreator(userMapper.transform(inputData.getAuthor()));
        }
        return result;
    }
}
