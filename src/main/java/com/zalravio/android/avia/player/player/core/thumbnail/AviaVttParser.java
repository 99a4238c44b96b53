/*
 * Supplies the VTT text for the shared parser. It reads from the media cache when the configured
 * data source is cache-backed, and otherwise loads through AviaUtil.loadContentFromUri. Any
 * failure becomes null, which makes the base task skip parsing.
 */
package com.zalravio.android.avia.player.player.core.thumbnail;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;

import java.nio.charset.StandardCharsets;

public class AviaVttParser extends AbstractAviaVttParser {

    public AviaVttParser(AbstractAviaPlayer player) {
        super(player);
    }

    /**
     * Cached bytes are decoded as UTF-8, and a missing cache entry returns null.
     */
    @Override
    public String getContent(AviaBaseResourceConfiguration resourceConfiguration, String vttFileUri) {
        DataSource.Factory dataSourceFactory = resourceConfiguration.getDataSource();
        try {
            if (dataSourceFactory instanceof CacheDataSource.Factory) {
                byte[] contentData = AviaUtil.readFromCache((CacheDataSource.Factory) resourceConfiguration.getDataSource(), vttFileUri);
                return (contentData != null) ? new String(contentData, StandardCharsets.UTF_8) : null;
            } else {
                // Any non-cache factory, including a null one, takes this path, with 15L * 1000L =
                // 15000 passed as the last argument.
                return AviaUtil.loadContentFromUri(this.player, vttFileUri, null, 15L * 1000L );
            }
        } catch (Exception exception) {
            // Exceptions are logged and turned into null instead of reaching the base class's
            // error report.
            AviaLog.e(exception);
            return null;
        }
    }
}
