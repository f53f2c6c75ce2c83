package dbaccess;

/**
 * Result of parsing one import field in DbUtils: the parsed value and whether it is valid.
 */
class FieldResult {
  Object value;
  boolean valid;

  FieldResult(Object value, boolean valid) {
    this.value = value;
    this.valid = valid;
  }
}
