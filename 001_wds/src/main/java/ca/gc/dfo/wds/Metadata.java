/*
 * Stores one name and value pair given to the constructor; nothing changes them afterwards, and
 * the getters return exactly what was passed, null included.
 */
package ca.gc.dfo.wds;

/**
 * Metadonnée du WDS : un nom et sa valeur.
 * 
 */
public class Metadata
{
        private String name;
        private String value;

        public Metadata(String name, String value)
        {
                this.name = name;
                this.value = value;
        }

        public String getName()
        {
                return this.name;
        }

        public String getValue()
        {
                return this.value;
        }
}
