/*
 * Maps generic model objects to and from database rows by reflection, storing each model as one
 * instance row plus one row per field value. Reading goes from readGenericModelsOfProductFromDB or
 * readGenericModelsOfCustomerFromDB into readGenericModelFromDb. That method builds a model with
 * its public no-arg constructor, converts each stored BigDecimal or String to the field's type and
 * passes it to the public setter. Writing uses insertGenericModel for new models. For existing
 * owners, updateGenericModelsOfProduct or updateGenericModelsOfCustomer scans the owner's
 * model-typed fields and splits them by class name into delete, insert and modify sets, then diffs
 * each modified model field by field against a fresh read from the database. Accessors are found
 * by naming convention, and reflection failures are logged at fatal level and rethrown as
 * AbiException.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.dao.common.GenericModelOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.AbstractGenericModel;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GenericModelUtil
{
  /**
   * Keys of the column values in the row maps returned by GenericModelOperationsDAO; every reader
   * below looks values up by these names, so they must match the DAO's result columns exactly.
   */
  public static final String RS_CLASS_ID = "NCLASS_ID";
  public static final String RS_CLASS_NAME = "VCLASS_NAME";
  public static final String RS_FIELD_NAME = "VFIELD_NAME";
  public static final String RS_FIELD_CLASS_NAME = "VFIELD_CLASS_NAME";
  public static final String RS_FIELD_TYPE_REF = "NFIELD_TYPE_REF";
  public static final String RS_NUMERIC_FIELD_VALUE = "NFIELD_VALUE";
  public static final String RS_STRING_FIELD_VALUE = "VFIELD_VALUE";
  public static final String RS_GENERIC_MODEL_INSTANCE_ID = "NGENERIC_MODEL_INST_ID";

  /**
   * Values of the NFIELD_TYPE_REF column. Only NUMERIC and STRING are converted anywhere in this
   * class: readGenericModelFromDb throws for any other value, and insertGenericModel stores
   * nothing for one.
   */
  public static final int FIELD_TYPE_NUMERIC = 0;
  public static final int FIELD_TYPE_STRING = 1;
  public static final int FIELD_TYPE_NUMERIC_ARRAY = 2;
  public static final int FIELD_TYPE_STRING_ARRAY = 3;
  public static final int FIELD_TYPE_GENERIC_MODEL = 4;

  /**
   * Maps a primitive's Class.getName() form, such as "int", to its Class object, because
   * Class.forName cannot resolve primitive names.
   */
  private static Map <String, Class> primitiveTypeMap = new HashMap<String, Class>();
  /**
   * Same keys as primitiveTypeMap, mapped to wrapper classes, so the converters can treat a
   * primitive field class like its wrapper.
   */
  private static Map <String, Class> primitiveWrapperMap = new HashMap<String, Class>();
  

  static
  {
    primitiveTypeMap.put("int", Integer.TYPE);
    primitiveTypeMap.put("long", Long.TYPE);
    primitiveTypeMap.put("double", Double.TYPE);
    primitiveTypeMap.put("float", Float.TYPE);
    primitiveTypeMap.put("boolean", Boolean.TYPE);
    primitiveTypeMap.put("char", Character.TYPE);
    primitiveTypeMap.put("byte", Byte.TYPE);
    primitiveTypeMap.put("void", Void.TYPE);
    primitiveTypeMap.put("short", Short.TYPE);
    
    primitiveWrapperMap.put("int", Integer.class);
    primitiveWrapperMap.put("long", Long.class);
    primitiveWrapperMap.put("double", Double.class);
    primitiveWrapperMap.put("float", Float.class);
    primitiveWrapperMap.put("boolean", Boolean.class);
    primitiveWrapperMap.put("char", Character.class);
    primitiveWrapperMap.put("byte", Byte.class);
    primitiveWrapperMap.put("void", Void.class);
    primitiveWrapperMap.put("short", Short.class);
  }

  /**
   * Collects only the names of fields declared on the model's runtime class, private ones
   * included; inherited fields are not in the set. Callers use it to filter the database's field
   * list before reading getters.
   */
  public static Set getDeclaredFields(AbstractGenericModel model)
  {
    Field [] declaredFields = model.getClass().getDeclaredFields();
    Set declaredFieldsSet = new HashSet();
    for (int i=0; i<declaredFields.length; i++)
    {
      declaredFieldsSet.add(declaredFields[i].getName());
    }
    
    return declaredFieldsSet;
  }


  /**
   * The callers pass only non-null values here, because toString is called directly on the
   * argument.
   */
  public static String getSringValue(Object stringValueObject)
  {
    return stringValueObject.toString();
  }


  /**
   * Resolves the name through getClassForName, then instantiates with the public no-arg
   * constructor. Each handler below always throws, so constructor and object are non-null whenever
   * the next step runs.
   */
  public static Object getObjectInstance(String className) throws AbiException
  {
    Constructor constructor = null;
    Object object = null;
    Class clazz = null;

    clazz = getClassForName(className);

    try
    {
      // A null parameter-type array is treated as an empty one, so this looks up the public no-arg
      // constructor; a class without one, or a primitive name such as "int", fails here and
      // becomes an AbiException.
      constructor = clazz.getConstructor(null);
    }
    catch (Exception e)
    {
      handleGetMethodException(clazz, clazz.getName(), e);
    }

    try
    {
      object = constructor.newInstance( null );
    }
    catch (Exception e)
    {
      handleClassNewInstanceExceptions(clazz, e);
    }
    
    return object;
  }

  /**
   * Given a field name of a class, and the definition of the class, finds the public
   * getter method name for the field. 
   * 
   * All the information is inferred from the class definition. This method does not 
   * query the database.
   * 
   * Null values are not allowed as arguments.
   */
  private static String getGetterName(Class clazz, String fieldName) throws AbiException
  {
    Field field = null;
    String getterName = null;

    try
    {
      field = clazz.getDeclaredField(fieldName);
    }
    catch (Exception e)
    {
      handleGetFieldException(clazz, fieldName, e);
    }
    
    // Only a primitive boolean field gets the "is" prefix; a Boolean wrapper field still uses
    // "get". For example, "active" of type boolean gives "isActive", and "name" gives "getName".
    if (field.getType() == Boolean.TYPE)
    {
      getterName = new StringBuilder("is").append(fieldName.substring(0, 1).toUpperCase()).append(fieldName.substring(1)).toString();
    }
    else
    {
      getterName = new StringBuilder("get").append(fieldName.substring(0, 1).toUpperCase()).append(fieldName.substring(1)).toString();
    }

    return getterName;
  }


  /**
   * Builds the name from the field name alone, without checking that the field exists. For
   * example, "price" gives "setPrice". A missing setter only shows up later, when setObjectField
   * looks it up.
   */
  public static String getSetterName(String fieldName)
  {
    String getterName = new StringBuilder("set").append(fieldName.substring(0, 1).toUpperCase()).append(fieldName.substring(1)).toString();
    return getterName;
  }


  public static Class getClassForName(String cName) throws AbiException
  {
    // Primitive names are checked first because Class.forName("int") would throw
    // ClassNotFoundException.
    if(primitiveTypeMap.containsKey(cName))
    {
      return primitiveTypeMap.get(cName);
    }
    
    try
    {
      return Class.forName(cName);
    }
    catch (ClassNotFoundException e)
    {
      LoggingUtil.log.fatal(new StringBuilder("Class Not Found: ").append(cName).append(". Check Database definitions.").toString());
      throw new AbiException(e);
    }
  }


  /**
   * Works for any generic model object to get the value of a field declared in the object's own class.
   * 
   */
  public static Object getModelFieldValue(Object model, String fieldName) throws AbiException
  {
    // Uses the runtime class, so the field must be declared on the model's own class, not on a
    // superclass.
    return getModelFieldValue(model, model.getClass(), fieldName);
  }
  

  /**
   * Works for any generic model object to get the value of any field for the object, including special types
   * such as Generic Model, or complex type.
   * 
   */
  public static Object getModelFieldValue(Object model, Class clazz, String fieldName) throws AbiException
  {
    Method getterMethod = null;
    // getGetterName needs the field to be declared on clazz itself, while getMethod below also
    // finds public getters that clazz inherits. This is why scanFields passes the declaring class
    // rather than the runtime class.
    String getterName = getGetterName(clazz, fieldName);
    Object valueObject = null;

    try
    {
      getterMethod = clazz.getMethod(getterName, null);
    }
    catch (Exception e)
    {
      handleGetMethodException(clazz, getterName, e);
    }

    try
    {
      // Primitive getter results come back boxed, for example an int field yields an Integer,
      // which is what getBigDecimalFromNumericObject expects.
      valueObject = getterMethod.invoke(model, null);
    }
    catch (Exception e)
    {
      handleMethodInvocationExceptions(model, getterName, e);
    }

    return valueObject;
  }


  /**
   * Logs the failed field lookup with the class and cause at fatal level, then always throws, so
   * callers never continue with a null Field.
   */
  private static void handleGetFieldException(Class clazz, String fieldName, Exception e) throws AbiException
  {
    StringBuilder builder = new StringBuilder();
    builder.append("Exception while getting field: ").append(fieldName);
    builder.append(", className: ").append(clazz.getName());
    builder.append(", Exception: ").append(e.getMessage());

    String message = builder.toString();

    LoggingUtil.log.fatal(message);
    throw new AbiException(e);
  }


  /**
   * Also reused for constructor and setter lookups, so the name in the message is whatever member
   * name the caller passes, not always a getter.
   */
  private static void handleGetMethodException(Class clazz, String getterName, Exception e) throws AbiException
  {
    StringBuilder builder = new StringBuilder();
    builder.append("Exception while getting getter method: ").append(getterName);
    builder.append(", className: ").append(clazz.getName());
    builder.append(", Exception: ").append(e.getMessage());

    String message = builder.toString();

    LoggingUtil.log.fatal(message);
    throw new AbiException(e);
  }


  /**
   * Called after a failed Method.invoke. The cause may be an IllegalAccessException, an
   * IllegalArgumentException for wrong argument types, or an InvocationTargetException wrapping an
   * exception thrown inside the accessor.
   */
  private static void handleMethodInvocationExceptions(Object object, String methodName, Exception e) throws AbiException
  {
    StringBuilder builder = new StringBuilder();
    builder.append("Exception while invoking method: ").append(methodName);
    builder.append(", className: ").append(object.getClass().getName());
    builder.append(", Exception: ").append(e.getMessage());

    String message = builder.toString();

    LoggingUtil.log.fatal(message);
    throw new AbiException(e);
  }


  /**
   * Covers failures of Constructor.newInstance, such as an abstract class or an exception thrown
   * inside the constructor.
   */
  private static void handleClassNewInstanceExceptions(Class clazz, Exception e) throws AbiException
  {
    StringBuilder builder = new StringBuilder();
    builder.append("Exception while getting class instance: ").append(clazz.getName());
    builder.append(", Exception: ").append(e.getMessage());

    String message = builder.toString();

    LoggingUtil.log.fatal(message);
    throw new AbiException(e);
  }


  /**
   * Transform the BigDecimal object to an instance of corresponding wrapper class.
   * Used only for numeric values stored in a generic model
   */
  public static Object createSetterMethodArgObject(Class fieldClass, BigDecimal value)
  {
    // Turns a primitive field class into its wrapper, so the identity checks below cover both. For
    // example, Integer.TYPE becomes Integer.class.
    if(fieldClass.isPrimitive())
    {
      fieldClass = primitiveWrapperMap.get(fieldClass.getName());
    }
    
    if(fieldClass == Integer.class)
    {
      return new Integer(value.intValue());
    }
    else if(fieldClass == Long.class)
    {
      return new Long(value.longValue());
    } 
    else if(fieldClass == Double.class)
    {
      return new Double(value.doubleValue());
    }
    else if(fieldClass == Byte.class)
    {
      // byteValue and shortValue narrow without range checks, so a stored 300 yields a Byte of 44
      // (300 minus 256).
      return new Byte(value.byteValue());
    }
    else if(fieldClass == Float.class)
    {
      return new Float(value.floatValue());
    }
    else if(fieldClass == Short.class)
    {
      return new Short(value.shortValue());
    }
    else if(fieldClass == Date.class)
    {
      // Dates are stored as milliseconds; longValue() drops any fractional part
      long longValue = value.longValue();
      BigDecimal bigDecimalValue = new BigDecimal(longValue);
      
      return new Date(bigDecimalValue.longValue());
    }
    else
    {
      // Any other class, for example Boolean or String stored under the numeric type ref, is
      // rejected with an unchecked exception rather than an AbiException.
      String message = new StringBuilder("Undefined class for numeric value-type: ").append(fieldClass.getName()).toString();
      LoggingUtil.log.fatal(message);
      throw new IllegalArgumentException(message);
    }
  }
  
  
  /**
   * The String counterpart of the numeric converter, used for rows whose type ref is
   * FIELD_TYPE_STRING; the primitive-to-wrapper step works the same way.
   */
  public static Object createSetterMethodArgObject(Class fieldClass, String value)
  {
    if(fieldClass.isPrimitive())
    {
      fieldClass = primitiveWrapperMap.get(fieldClass.getName());
    }
    
    if(fieldClass == Boolean.class)
    {
      // Boolean(String) is true only for "true" in any letter case; any other text, including
      // null, gives false.
      return new Boolean(value);
    }
    else if(fieldClass == Character.class)
    {
      // A char must come from exactly one stored character, for example "Y" gives 'Y', while "" or
      // "YN" throws.
      if (value.length() != 1)
      {
        String message = "String length must be 1 for a valid character conversion";

        LoggingUtil.log.fatal(message);
        throw new IllegalArgumentException(message);
      }

      return new Character(value.charAt(0));
    }
    else if(fieldClass == String.class)
    {
      return value;
    }
    else
    {
      String message = new StringBuilder("Undefined class for String value-type: ").append(fieldClass.getName()).toString();
      LoggingUtil.log.fatal(message);
      throw new IllegalArgumentException(message);
    }
  }


  /**
   * The reverse of the BigDecimal form of createSetterMethodArgObject, turning a getter's boxed
   * value or Date into the number stored in NFIELD_VALUE. Callers check the value for null before
   * calling.
   */
  public static BigDecimal getBigDecimalFromNumericObject(Object obj)
  {
    if(obj instanceof Integer)
    {
      Integer val = (Integer)obj;
      return new BigDecimal(val.intValue());
    }
    else if(obj instanceof Long)
    {
      Long val = (Long)obj;
      return new BigDecimal(val.longValue());
    } 
    else if(obj instanceof Double)
    {
      Double val = (Double)obj;
      // new BigDecimal(double) keeps the exact binary value, so 0.1d yields a long expansion
      // starting 0.1000000000000000055, while the Float branch goes through toString and 0.1f
      // yields exactly 0.1.
      return new BigDecimal(val.doubleValue());
    }
    else if(obj instanceof Byte)
    {
      Byte val = (Byte)obj;
      return new BigDecimal(val.intValue());
    }
    else if(obj instanceof Float)
    {
      Float val = (Float)obj;
      return new BigDecimal(val.toString());
    }
    else if(obj instanceof Short)
    {
      Short val = (Short)obj;
      return new BigDecimal(val.toString());
    }
    else if(obj instanceof Date)
    {
      // Dates are stored as milliseconds
      Date val = (Date)obj;
      Long l = Long.valueOf(val.getTime());
      long long_ = l.longValue();
      return new BigDecimal(long_);
    }
    else
    {
      // Any other type, such as a String or Boolean in a field the database marks as numeric,
      // throws IllegalArgumentException.
      String message = new StringBuilder("Undefined class for numeric value-type: ").append(obj.getClass().getName()).toString();
      LoggingUtil.log.fatal(message);
      throw new IllegalArgumentException(message);
    }
  }


  /**
   * Sets a field value of an object by invoking its public setter method
   * 
   * @throws AbiException
   */
  public static void setObjectField(Object object, String fieldName, Object arg, Class argClass) throws AbiException
  {
    // The setter is found by name plus exact parameter type; argClass must equal the declared
    // parameter class, not a subclass of it.
    String setterName = getSetterName(fieldName);
    Class objClass = object.getClass();
    Method setterMethod = null;
    Class[] argClassArr = { argClass };
    Object[] args = { arg };

    try
    {
      // getMethod matches parameter types exactly. For example, argClass Integer.TYPE finds
      // setQty(int) but not setQty(Integer); invoke then unboxes an Integer argument into the int
      // parameter.
      setterMethod = objClass.getMethod(setterName, argClassArr);
    }
    catch (Exception e)
    {
      handleGetMethodException(objClass, setterName, e);
    }

    try
    {
      setterMethod.invoke(object, args);
    }
    catch (Exception e)
    {
      handleMethodInvocationExceptions(object, setterName, e);
    }
  }
  
  
  /**
   * Collects every non-null field value whose declared type is AbstractGenericModel or a subtype,
   * across the whole class hierarchy of the target. Each such field needs a public getter that
   * follows the naming convention, or the scan fails with AbiException.
   */
  public static AbstractGenericModel [] scanGenericModel(Object targetObject) throws AbiException
  {
    List <AbstractGenericModel> list = new ArrayList<AbstractGenericModel>();
    try
    {
      Class<? extends Object> rootClass = targetObject.getClass();
      Class<? extends Object> ptrCl = rootClass;
      // Walks from the runtime class up to Object, whose superclass is null, so subclass fields
      // come first in the result and superclass fields follow.
      while (ptrCl != null)
      {
        Field [] fields = ptrCl.getDeclaredFields();
        
        list.addAll(scanFields(targetObject, ptrCl, fields));
        
        ptrCl = ptrCl.getSuperclass();
      }
    }
    catch (IllegalArgumentException e)
    {
      // Only IllegalArgumentException is wrapped here with code 18; AbiExceptions from the getter
      // lookups pass through unchanged.
      throw new AbiException(18, e);
    }
    
    return list.toArray(new AbstractGenericModel[list.size()]);
  }

  
  /**
   * Returns the non-null model-typed values among fields declared on clazz; a null field is
   * skipped, so a model that is not set never reaches the insert or modify lists.
   */
  private static List <AbstractGenericModel> scanFields(Object targetObject, Class<? extends Object> clazz, Field [] fields) throws AbiException
  {
    List <AbstractGenericModel> list = new ArrayList<AbstractGenericModel>();
    for (int i=0; i<fields.length; i++)
    {
      Field f = fields[i];
      
      // Checks the declared field type, not the runtime value, so a field typed Object that holds
      // a model is not picked up.
      if (AbstractGenericModel.class.isAssignableFrom(f.getType()))
      {
        AbstractGenericModel value = (AbstractGenericModel)getModelFieldValue(targetObject, clazz, f.getName());
        if (value != null)
        {
          list.add(value);
        }
      }
    }
    return list;
  }
  
  /**
   * Each row names an instance id, the owning product field and the model class. The model is
   * rebuilt from its stored values and then assigned through the product's setter for that field.
   */
  public static void readGenericModelsOfProductFromDB(Product product, GenericModelOperationsDAO genericModelOperationsDAO, boolean closeConnection) throws AbiException
  {
    List fieldInstanceIds = genericModelOperationsDAO.getProductFieldInstanceIds(product.getId(), closeConnection);
    
    Iterator iterator = fieldInstanceIds.iterator();
    while(iterator.hasNext())
    {
      Map map = (Map)iterator.next();
      
      Long instanceId = ((BigDecimal)map.get(GenericModelUtil.RS_GENERIC_MODEL_INSTANCE_ID)).longValue();
      String fieldName = (String)map.get(GenericModelUtil.RS_FIELD_NAME);
      String className = (String)map.get(GenericModelUtil.RS_CLASS_NAME);
      
      Object modelObject = readGenericModelFromDb(instanceId, className, genericModelOperationsDAO, closeConnection);
      // The setter is looked up with the model's runtime class, so the product's setter parameter
      // must be exactly that class; a setter taking a supertype is not found.
      setObjectField(product, fieldName, modelObject, modelObject.getClass());
    }
  }


  /**
   * Customer counterpart of updateGenericModelsOfProduct: rows of the customer's models are
   * compared with the models now held in the customer's fields, matched by class name.
   */
  public static void updateGenericModelsOfCustomer(Order order, Customer customer, GenericModelOperationsDAO genericModelOperationsDAO, User user, boolean closeConnection) throws AbiException
  {
    List genericModelInstancesFromDB = genericModelOperationsDAO.getCustomerFieldInstanceIds(customer.getId(), closeConnection);
    AbstractGenericModel[] currentGenericModels = GenericModelUtil.scanGenericModel(customer);
    
    // All three lists are built before any write. The modify step also writes stored instance ids
    // into matched models, and updateGenericModelInstances depends on those ids. Each current
    // model lands in exactly one of the insert or modify lists, because both tests use the same
    // class-name set from the rows.
    List <Long> instancesToBeDeleted = findAbstractModelInstancesToBeDeleted(genericModelInstancesFromDB, currentGenericModels);
    List <AbstractGenericModel> instancesToBeInserted = findAbstractModelInstancesToBeInserted(genericModelInstancesFromDB, currentGenericModels);
    List <AbstractGenericModel> instancesToBeModified = findAbstractModelInstancesToBeModified(genericModelInstancesFromDB, currentGenericModels);
    
    Iterator iterator = instancesToBeDeleted.iterator();
    while(iterator.hasNext())
    {
      Long instanceId = (Long)iterator.next();
      // Rows whose class no longer appears among the current models are not removed; each instance
      // only gets status 1 through the DAO.
      genericModelOperationsDAO.setGenericModelInstanceStatus(instanceId, 1, user, closeConnection);
    }
    
    iterator = instancesToBeInserted.iterator();
    while(iterator.hasNext())
    {
      AbstractGenericModel model = (AbstractGenericModel)iterator.next();
      // Passes null for the product, so the instance is tied to the order and customer. The
      // inserted rows use the order's last modified user rather than the user parameter.
      GenericModelUtil.insertGenericModel(model, null, order, customer, genericModelOperationsDAO, closeConnection);
    }
    
    // Runs last, on models that kept or received a stored instance id in the modify step.
    updateGenericModelInstances(instancesToBeModified, user, genericModelOperationsDAO, closeConnection);
  }


  /**
   * Same flow as updateGenericModelsOfCustomer but for a product. For example, stored rows {A:10,
   * B:11} and current models {A, C} give delete [11], insert [C] and modify [A], with A's instance
   * id set to 10 unless it already holds 10 or 11.
   */
  public static void updateGenericModelsOfProduct(Order order, Product product, GenericModelOperationsDAO genericModelOperationsDAO, User user, boolean closeConnection) throws AbiException
  {
    List genericModelInstancesFromDB = genericModelOperationsDAO.getProductFieldInstanceIds(product.getId(), closeConnection);
    AbstractGenericModel[] currentGenericModels = GenericModelUtil.scanGenericModel(product);
    
    List <Long> instancesToBeDeleted = findAbstractModelInstancesToBeDeleted(genericModelInstancesFromDB, currentGenericModels);
    List <AbstractGenericModel> instancesToBeInserted = findAbstractModelInstancesToBeInserted(genericModelInstancesFromDB, currentGenericModels);
    List <AbstractGenericModel> instancesToBeModified = findAbstractModelInstancesToBeModified(genericModelInstancesFromDB, currentGenericModels);
    
    Iterator iterator = instancesToBeDeleted.iterator();
    while(iterator.hasNext())
    {
      Long instanceId = (Long)iterator.next();
      genericModelOperationsDAO.setGenericModelInstanceStatus(instanceId, 1, user, closeConnection);
    }
    
    iterator = instancesToBeInserted.iterator();
    while(iterator.hasNext())
    {
      AbstractGenericModel model = (AbstractGenericModel)iterator.next();
      // Passes null for the customer, so the new instance is tied to the product and order.
      GenericModelUtil.insertGenericModel(model, product, order, null, genericModelOperationsDAO, closeConnection);
    }
    
    updateGenericModelInstances(instancesToBeModified, user, genericModelOperationsDAO, closeConnection);
  }


  /**
   * For each model, re-reads its stored copy by instance id and compares field values one by one.
   * Only fields whose values differ cause a write, so an unchanged model issues no field writes.
   */
  private static void updateGenericModelInstances(List <AbstractGenericModel> instancesToBeModified, User user, GenericModelOperationsDAO genericModelOperationsDAO, boolean closeConnection) throws AbiException
  {
    Iterator iterator = instancesToBeModified.iterator();
    while(iterator.hasNext())
    {
      AbstractGenericModel currentModel = (AbstractGenericModel)iterator.next();
      // Builds a fresh object from the stored rows to compare against; this needs the instance id
      // set by findAbstractModelInstancesToBeModified.
      AbstractGenericModel modelInDB = (AbstractGenericModel)readGenericModelFromDb(currentModel.getInstanceId(), currentModel.getClass().getName(), genericModelOperationsDAO, closeConnection);
      
      List classFieldInfoList = genericModelOperationsDAO.getClassFieldInfo(currentModel.getClass().getName(), closeConnection);

      // Fields the database defines but the class does not declare are skipped silently here,
      // whereas insertGenericModel logs a warning for them.
      Set declaredFieldsSet = GenericModelUtil.getDeclaredFields(currentModel);
      
      // Takes the class id from the first field-info row, so the class must have at least one
      // field defined.
      int classId = ((BigDecimal)((Map)classFieldInfoList.get(0)).get(GenericModelUtil.RS_CLASS_ID)).intValue();
      
      int fieldTypeRef = 0;

      Iterator iter = classFieldInfoList.iterator();
      while(iter.hasNext())
      {
        Map map = (Map)iter.next();
        
        String fieldName = (String)map.get(GenericModelUtil.RS_FIELD_NAME);

        if(declaredFieldsSet.contains(fieldName))
        {
          Object currentFieldValue = GenericModelUtil.getModelFieldValue(currentModel, fieldName);
          Object dbModelFieldValue = GenericModelUtil.getModelFieldValue(modelInDB, fieldName);
          
          // Four cases: both null needs nothing, only the stored value present deletes it, only
          // the current value present inserts it, and both present but unequal updates it. For
          // example, Integer 5 against Integer 5 is equal and writes nothing.
          if(currentFieldValue == null  &&  dbModelFieldValue == null)
          {
            continue;
          }
          if(currentFieldValue == null  &&  dbModelFieldValue != null)
          {
            genericModelOperationsDAO.deleteFieldValue(currentModel.getInstanceId(), fieldName, user, closeConnection);
            continue;
          }
          else if(currentFieldValue != null  &&  dbModelFieldValue == null)
          {
            // The type ref is read only when a value has to be written. For types other than
            // numeric or string, both value arguments stay null.
            fieldTypeRef = ((BigDecimal)map.get(GenericModelUtil.RS_FIELD_TYPE_REF)).intValue();
            
            String fieldValueString = null;
            BigDecimal fieldValueNumber = null;
            if( fieldTypeRef ==  GenericModelUtil.FIELD_TYPE_NUMERIC )
            {
              fieldValueNumber = GenericModelUtil.getBigDecimalFromNumericObject(currentFieldValue);
            } 
            else if( fieldTypeRef ==  GenericModelUtil.FIELD_TYPE_STRING )
            {
              fieldValueString = GenericModelUtil.getSringValue(currentFieldValue);
            }

            genericModelOperationsDAO.insertFieldValue(user, currentModel, classId, fieldName, fieldValueString, fieldValueNumber, null, closeConnection);
          }
          // The insert branch above does not exclude this check, but this one needs a non-null
          // stored value, so at most one of the two writes happens for a field.
          if(currentFieldValue != null  &&  dbModelFieldValue != null  &&  !currentFieldValue.equals(dbModelFieldValue))
          {
            fieldTypeRef = ((BigDecimal)map.get(GenericModelUtil.RS_FIELD_TYPE_REF)).intValue();
            
            String fieldValueString = null;
            BigDecimal fieldValueNumber = null;
            if( fieldTypeRef ==  GenericModelUtil.FIELD_TYPE_NUMERIC )
            {
              fieldValueNumber = GenericModelUtil.getBigDecimalFromNumericObject(currentFieldValue);
            } 
            else if( fieldTypeRef ==  GenericModelUtil.FIELD_TYPE_STRING )
            {
              fieldValueString = GenericModelUtil.getSringValue(currentFieldValue);
            }

            genericModelOperationsDAO.updateInsertFieldValue(user, currentModel, classId, fieldName, fieldValueString, fieldValueNumber, null, closeConnection);
          }
        }
      }
    }
  }


  /**
   * Matches database rows to current models by class name alone, not by field. A matched model that
   * already holds one of the stored instance ids keeps it; any other matched model gets the stored
   * instance id written into it. updateGenericModelInstances reads that id back, so this must run
   * before it. If two rows share a class name, the map keeps the last row's id for that case.
   */
  private static List <AbstractGenericModel> findAbstractModelInstancesToBeModified(List genericModelInstancesFromDB, AbstractGenericModel[] currentGenericModels)
  {
    // For example, rows {A:10, B:11} and current models {A with id 5, C} return [A], and A's id
    // becomes 10, because 5 is not among the stored ids.
    List <AbstractGenericModel> abstractModelsToBeInserted = new ArrayList<AbstractGenericModel>();
    Set <String> genericModelsInDBClassNameSet = new HashSet<String>();
    Map <String, Long> className2InstanceIdMap = new HashMap<String, Long>();
    Set <Long> instanceIdsInDBSet = new HashSet<Long>();
    
    Iterator iterator = genericModelInstancesFromDB.iterator();
    while(iterator.hasNext())
    {
      Map map = (Map)iterator.next();

      Long instanceId = ((BigDecimal)map.get(GenericModelUtil.RS_GENERIC_MODEL_INSTANCE_ID)).longValue();
      String className = (String)map.get(GenericModelUtil.RS_CLASS_NAME);
      genericModelsInDBClassNameSet.add(className);
      className2InstanceIdMap.put(className, instanceId);
      instanceIdsInDBSet.add(instanceId);
    }
        
    String className;
    for(int i=0; i<currentGenericModels.length; i++)
    {
      className = currentGenericModels[i].getClass().getName();
      if(genericModelsInDBClassNameSet.contains(className))
      {
        abstractModelsToBeInserted.add(currentGenericModels[i]);
        if(!instanceIdsInDBSet.contains(currentGenericModels[i].getInstanceId()))
        {
          currentGenericModels[i].setInstanceId(className2InstanceIdMap.get(className));
        }
      }
    }
    
    return abstractModelsToBeInserted;
  }


  /**
   * Returns the current models whose class name appears in no stored row; these get new instance
   * rows through insertGenericModel.
   */
  private static List <AbstractGenericModel> findAbstractModelInstancesToBeInserted(List genericModelInstancesFromDB, AbstractGenericModel[] currentGenericModels)
  {
    List <AbstractGenericModel> abstractModelsToBeInserted = new ArrayList<AbstractGenericModel>();
    Set <String> genericModelsInDBClassNameSet = new HashSet<String>();
    
    Iterator iterator = genericModelInstancesFromDB.iterator();
    while(iterator.hasNext())
    {
      Map map = (Map)iterator.next();

      genericModelsInDBClassNameSet.add((String)map.get(GenericModelUtil.RS_CLASS_NAME));
    }
    
    for(int i=0; i<currentGenericModels.length; i++)
    {
      // Matching is by class name only, so a second model of a class that is already stored is
      // treated as a modification, not an insert.
      if(!genericModelsInDBClassNameSet.contains(currentGenericModels[i].getClass().getName()))
      {
        abstractModelsToBeInserted.add(currentGenericModels[i]);
      }
    }
    
    return abstractModelsToBeInserted;
  }


  /**
   * Returns the stored instance ids whose class matches no current model. Duplicate rows for one
   * instance would list its id more than once.
   */
  private static List <Long> findAbstractModelInstancesToBeDeleted(List genericModelInstancesFromDB, AbstractGenericModel[] currentGenericModels)
  {
    List <Long> instanceIdList = new ArrayList<Long>();
    Set <String> currentModelsClassNameSet = new HashSet<String>();
    
    for(int i=0; i<currentGenericModels.length; i++)
    {
      currentModelsClassNameSet.add(currentGenericModels[i].getClass().getName());
    }

    Iterator iterator = genericModelInstancesFromDB.iterator();
    while(iterator.hasNext())
    {
      Map map = (Map)iterator.next();
      
      String className = (String)map.get(GenericModelUtil.RS_CLASS_NAME);
      Long instanceId = ((BigDecimal)map.get(GenericModelUtil.RS_GENERIC_MODEL_INSTANCE_ID)).longValue();

      // If the current models are empty, every stored row's id is returned, so clearing all model
      // fields marks every stored instance.
      if(!currentModelsClassNameSet.contains(className))
      {
        instanceIdList.add(instanceId);
      }
    }
    
    return instanceIdList;
  }


  /**
   * Customer counterpart of readGenericModelsOfProductFromDB; the customer's setter parameter must
   * be exactly the rebuilt model's runtime class.
   */
  public static void readGenericModelsOfCustomerFromDB(Customer customer, GenericModelOperationsDAO genericModelOperationsDAO, boolean closeConnection) throws AbiException
  {
    List fieldInstanceIds = genericModelOperationsDAO.getCustomerFieldInstanceIds(customer.getId(), closeConnection);
    
    Iterator iterator = fieldInstanceIds.iterator();
    while(iterator.hasNext())
    {
      Map map = (Map)iterator.next();
      
      Long instanceId = ((BigDecimal)map.get(GenericModelUtil.RS_GENERIC_MODEL_INSTANCE_ID)).longValue();
      String fieldName = (String)map.get(GenericModelUtil.RS_FIELD_NAME);
      String className = (String)map.get(GenericModelUtil.RS_CLASS_NAME);
      
      Object modelObject = readGenericModelFromDb(instanceId, className, genericModelOperationsDAO, closeConnection);
      setObjectField(customer, fieldName, modelObject, modelObject.getClass());
    }
  }
  
  
  /**
   * Builds one model from its stored field rows. A field that has no row keeps whatever value the
   * no-arg constructor gave it.
   */
  public static Object readGenericModelFromDb(Long instanceId, String className, GenericModelOperationsDAO genericModelOperationsDAO, boolean closeConnection) throws AbiException
  {
    Object model = GenericModelUtil.getObjectInstance(className);
    
    List valuesList = genericModelOperationsDAO.getInstanceFieldValues(instanceId, closeConnection);
    
    Iterator iterator = valuesList.iterator();
    while(iterator.hasNext())
    {
      Map map = (Map)iterator.next();
      
      String fieldClassName = (String)map.get(GenericModelUtil.RS_FIELD_CLASS_NAME);
      String fieldName = (String)map.get(GenericModelUtil.RS_FIELD_NAME);
      int fieldTypeRef = ((BigDecimal)map.get(GenericModelUtil.RS_FIELD_TYPE_REF)).intValue();
      BigDecimal numericFieldValue = (BigDecimal)map.get(GenericModelUtil.RS_NUMERIC_FIELD_VALUE);
      String stringFieldValue = (String)map.get(GenericModelUtil.RS_STRING_FIELD_VALUE);
      
      Object arg = null;
      // The row's class name decides the setter parameter type: "int" gives Integer.TYPE, so a
      // setter taking int is needed, while "java.lang.Integer" needs one taking Integer.
      Class fieldClass = GenericModelUtil.getClassForName(fieldClassName);
      
      switch(fieldTypeRef)
      {
        case FIELD_TYPE_NUMERIC: 

          // For example, a row with field class "int", type ref 0 and value 42 becomes Integer 42,
          // passed to the int setter.
          arg = GenericModelUtil.createSetterMethodArgObject(fieldClass, numericFieldValue);
          GenericModelUtil.setObjectField(model, fieldName, arg, fieldClass);
          break;

        case FIELD_TYPE_STRING: 

          arg = GenericModelUtil.createSetterMethodArgObject(fieldClass, stringFieldValue);
          GenericModelUtil.setObjectField(model, fieldName, arg, fieldClass);
          break;
          
        // Array and model type refs (2 to 4), as well as unknown values, end here with an
        // unchecked exception instead of an AbiException.
        default:
          
          String message = new StringBuilder("Field Type '").append(fieldTypeRef).append("' is not valid. Please refer to GenericModelUtil and Database definitions related to the Generic Model API.").toString();
          LoggingUtil.log.fatal(message);
          throw new RuntimeException(message);
      }
    }
    
    // Only AbstractGenericModel subclasses receive the id; the id is set after all setters have
    // run.
    if(model instanceof AbstractGenericModel)
    {
      ((AbstractGenericModel)model).setInstanceId(instanceId);
    }
    
    return model;
  }
  
  
  /**
   * Creates the instance row, then writes one row for each non-null numeric or string field that
   * the database defines for the model's class. The model's instance id is set before any field
   * value is written, and insertFieldValue receives the model.
   */
  public static void insertGenericModel(AbstractGenericModel model, Product product, Order order, Customer customer, GenericModelOperationsDAO genericModelOperationsDAO, boolean closeConnection) throws AbiException
  {
    // The user comes from the order, not from the caller, so inserts made during an update use the
    // order's last modified user.
    User user = order.findLastModifiedUser();

    String modelClassName = model.getClass().getName();
    List classFieldInfoList = genericModelOperationsDAO.getClassFieldInfo(modelClassName, closeConnection);
    
    // Fails before any row is written when the class has no field definitions, because the class
    // id comes from the first of these rows.
    if(classFieldInfoList.size() == 0)
    {
      String message = new StringBuilder("Model Class not defined, Or no fields defined for it: ").append(modelClassName).toString();
      LoggingUtil.log.fatal(message);
      throw new AbiException(message);
    }
    
    int classId = ((BigDecimal)((Map)classFieldInfoList.get(0)).get(GenericModelUtil.RS_CLASS_ID)).intValue();
    
    // The product or the customer may be null, depending on which owner update called this method.
    Long instanceId = genericModelOperationsDAO.insertGenericModel(user, product, order, classId, customer, closeConnection);

    model.setInstanceId(instanceId);

    Set declaredFieldsSet = GenericModelUtil.getDeclaredFields(model);

    Iterator iterator = classFieldInfoList.iterator();
    while(iterator.hasNext())
    {
      Map map = (Map)iterator.next();
      
      String fieldName = (String)map.get(GenericModelUtil.RS_FIELD_NAME);
      String strValue = null;
      int fieldTypeRef = 0;
      BigDecimal numValue = null;
      Object valueObject = null;

      if(declaredFieldsSet.contains(fieldName))
      {
        valueObject = GenericModelUtil.getModelFieldValue(model, fieldName);
        
        fieldTypeRef = ((BigDecimal)map.get(GenericModelUtil.RS_FIELD_TYPE_REF)).intValue();
        
        switch( fieldTypeRef )
        {
          case FIELD_TYPE_NUMERIC: 
            
            // Null values write no row, so on a later read that field keeps its constructor
            // default.
            if(valueObject != null)
            {
              numValue = GenericModelUtil.getBigDecimalFromNumericObject(valueObject);
              genericModelOperationsDAO.insertFieldValue(user, model, classId, fieldName, null, numValue, null, closeConnection);
            }
            break;

          case FIELD_TYPE_STRING: 
            
            if(valueObject != null)
            {
              strValue = GenericModelUtil.getSringValue(valueObject);
              genericModelOperationsDAO.insertFieldValue(user, model, classId, fieldName, strValue, null, null, closeConnection);
            }
            break;

          // Other type refs fall through without writing, so array or model fields are not stored
          // by this method.
          default:
        }
      }
      else
      {
        // A database field the class does not declare only produces a warning; the remaining
        // fields are still inserted.
        StringBuilder builder = new StringBuilder();
        builder.append("A field with name ").append(fieldName).append(" for the class ").append(model.getClass().getName());
        builder.append(" is defined in ABI.TCLASS_FIELD. However, the class does not have such a field.");
        
        LoggingUtil.log.warn(builder.toString());
      }
    }
  }
}
