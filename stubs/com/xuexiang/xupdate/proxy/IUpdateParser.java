// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: turns the update URL's answer into an
// UpdateEntity.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
