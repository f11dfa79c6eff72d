package renterix.me.lib.data.impl;

import android.content.Context;

import java.util.List;

import renterix.me.lib.database.dao.PathDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.dao.StringRepository;
import renterix.me.lib.util.Logger;

public class HistoryRepository extends BaseRepository<String, Integer> implements StringRepository {
	
	private PathDao dao;

    private static final String tag = HistoryRepository.class.getSimpleName();

    /**
     * Stores the path with no type and returns it.
     */
    @Override
	public final String save(String key) {
		return dao.insert((String) key);
	}

	@Override
	public final void delete(String key) {
		dao.delete((String)key);
	}
    
	/**
	 * Protected; RepositoryFactory in the same package creates the instance.
	 */
	protected HistoryRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getBackupDao(context);
	}

	@Override
	public final List<String> findAll() {
		return dao.findAll();
	}

	/**
     * list the paths of the given type; when stored path values exist, each is
     * passed to the dao with the type and all of them are removed from the list.
     * 
     * @param key
     * @return
     */
	@Override
    public final List<String> findAllRecent(int key) {
        // Every stored value is inserted with this type. Then entries equal to any value are
        // removed from the list, and the values list is cleared.
        List<String> completeList = dao.listPathsByType(key);
        List<String> values = dao.listPathValues();
        // With no stored values, the list is returned as queried and nothing is logged.
        if (values != null && values.size() > 0) {
            for (int i = 0; values != null && i < values.size(); i++) {
                String path = values.get(i);
                dao.insertPath(path, key);
            }
            if (values != null) {
                completeList.removeAll(values);
                values.clear();
            }
            // Logs how many entries remain, not how many were removed.
            Logger.info(tag, "remove" + completeList.size());
        }
        return completeList;
    }

	/**
	 * retrieve path value with id.
	 * @param key
	 * @param id
	 * @return
	 */
	@Override
	public final String getValueAt(String key, int id) {
		return dao.getPathAt(key, id);
	}

	/**
	 * get count of histories with id.
	 * @param id
	 * @return
	 */
	@Override
	public final int countRecent(int id) {
		return dao.countByType(id);
	}

	/**
	 * check whether path with id exists.
	 * 
	 * @param path
	 * @param id
	 * @return
	 */
	@Override
	public final boolean containsPair(String path, int id) {
		return dao.hasPath(path, id);
	}

}
