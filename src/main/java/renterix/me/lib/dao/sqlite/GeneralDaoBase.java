package renterix.me.lib.dao.sqlite;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import renterix.me.lib.database.dao.BaseDao;
import renterix.me.lib.util.Logger;

/**
 * Subclasses must name T and ID directly on their immediate superclass. The initialisers read type
 * arguments 0 and 1 from getGenericSuperclass(), so any other hierarchy fails the cast.
 */
public abstract class GeneralDaoBase<T, ID extends Serializable> implements BaseDao<T, ID> {


    /**
     * 泛型参数 T 的实际类型
     */
    protected final Class<T> entityClass = (Class<T>) rawType(((ParameterizedType) getClass()
            .getGenericSuperclass()).getActualTypeArguments()[0]);

    /**
     * 泛型参数 ID 的实际类型
     */
    protected final Class<T> idClass = (Class<T>) ((ParameterizedType) getClass()
            .getGenericSuperclass()).getActualTypeArguments()[1];

    /**
     * A type argument that is itself parameterized, such as Map<String, Object>, is read as its
     * raw class.
     */
    private static Type rawType(Type type) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
    }


    /**
     * Field initialisers run before this body, so entityClass is already resolved when it is
     * logged.
     */
    protected GeneralDaoBase() {

        Logger.info("AbstractGeneralDAOImpl", "解析泛型参数 T : " + entityClass.getName());
    }
}
