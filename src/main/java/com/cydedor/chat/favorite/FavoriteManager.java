/*
 * Keeps one shared list of favorite messages, loaded from the favorites table on first use. The
 * instance is created lazily in getInstance, and the list is read once, in the constructor.
 */
package com.cydedor.chat.favorite;

import com.cydedor.chat.db.FavoritesTable;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;

import java.util.Collections;
import java.util.List;

public final class FavoriteManager {

  private static FavoriteManager instance;

  public FavoritesTable messageDao;

  public List<MessageData> messages;

  private FavoriteManager() {
    messageDao = AppContext.getDatabase().favoritesTable;
   messages= messageDao.getAll();
    // Reversing in place puts the last row returned by getAll first; for example, rows A, B, C
    // become C, B, A.
    Collections.reverse(messages);
  }

  public static FavoriteManager getInstance() {
    if (instance == null) {
      instance = new FavoriteManager();
    }

    return instance;
  }
}
