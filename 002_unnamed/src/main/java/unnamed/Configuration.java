package unnamed;

import ca.gc.dfo.wds.Metadata;

import java.util.LinkedHashMap;
import java.util.Set;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * A Configuration object provides all WDS service configuration, read from an XML
 * configuration file, along with the static data used by the various web service calls.
 */
public class Configuration
{
   // configuration file and version
   private String         filename = "";
   private String         version  = "";

   // configuration info strings
   private LinkedHashMap  metadataDescriptions;
   /**
    * Both maps are keyed by the same metadata names, are filled together in one loop and keep the
    * file's order. A name repeated in the file keeps its first position but takes the later
    * description and value.
    */
   private LinkedHashMap  metadataValues;

   // data names
   private LinkedHashMap  datanames;

   // service on or offline
   private boolean        online;

   /**
    * Creates a WDS basic configuration object.
    */
   public Configuration()
   {
   // associated configuration file
      this.filename             = "";
      this.version              = "";

   // configuration info strings
      this.metadataDescriptions = new LinkedHashMap();
      this.metadataValues       = new LinkedHashMap();

   // data names
      this.datanames            = new LinkedHashMap();

   // service is offline until configured otherwise
      this.online               = false;
   }

   /**
    * Returns the current WDS version as read from the configuration file.
    * 
    * @return version
    */
   public String getVersion()
   {
      return this.version;
   }

   /**
    * Empty until a configuration file has loaded without error.
    */
   public String getFilename()
   {
      return this.filename;
   }

   /**
    * Configuration objects store the static information the WDS service provides.
    * This loads the configuration information from an XML format file found
    * as a class resource.
    * 
    * @param filenameConfig resource name of the XML configuration file
    */
   public void setFilename(String filenameConfig)
   {
      try
      {
         // The name is resolved through getResource, so a name without a leading slash is looked
         // up relative to this class's package.
         XMLConfiguration xmlconf = new XMLConfiguration(getClass().getResource(filenameConfig));
         // Only the exact string "true" puts the service online; a missing or differently spelled
         // element leaves it offline.
         this.online     = "true".equals(xmlconf.getString("online"));
         this.version    = xmlconf.getString("wds_version");
         
      // store in memory hash tables the various datanames, metadata descriptions
      // and metadata values, as being static configuration information
         int max = xmlconf.getMaxIndex("metadata.metadata");
         // getMaxIndex gives -1 when there is no such element, so an empty section adds nothing.
         for(int i=0; i<=max; i++)
         {
            String prefix       = "metadata.metadata("+i+")";
            String name        = xmlconf.getString(prefix+".name");
            this.metadataDescriptions.put(name, xmlconf.getString(prefix+".description"));
            this.metadataValues.put(name, xmlconf.getString(prefix+".value"));
         }

         max = xmlconf.getMaxIndex("datanames.dataname");
         for(int i=0; i<=max; i++)
         {
            String prefix       = "datanames.dataname("+i+")";
            String name        = xmlconf.getString(prefix+".name");
            this.datanames.put(name, xmlconf.getString(prefix+".description"));
         }       

         // This is recorded only after the whole file was read. If the file fails to parse, the
         // exception comes from the constructor above, before any field or map is touched.
         this.filename = filenameConfig;
      }
      catch(ConfigurationException e)
      {
         System.err.println("WDS service error : bad configuration file");
         e.printStackTrace();
      }
   }

   /**
    * Returns all metadata field names defined in the service configuration.
    * 
    * @return all metadata field names
    */
   public Set getMetadataNames()
   {
      // Names come from the descriptions map; since both maps receive every name, they also index
      // the values. The set is a view of the map, not a copy.
      return this.metadataDescriptions.keySet();
   }

   /**
    * Returns the metadata<BR>
    * The metadata name must be one of the metadata names defined in the service
    * configuration file. To get all possible metadata names see {@link #getMetadataNames()}.
    * 
    * @param metadataName The metadata name to be returned
    * @return the metadata along with its name, or null if not defined
    */
   public Metadata getMetadata(String metadataName)
   {
      Metadata meta;

      // Tested with containsKey, so a defined name whose value element is absent still yields a
      // Metadata with a null value.
      if(this.metadataValues.containsKey(metadataName))
         meta = new Metadata(metadataName, (String)this.metadataValues.get(metadataName));
      else
         meta = null;

      return meta;
   }

   /**
    * Returns the metadata description associated with a metadata element. <BR>
    * The metadata name must be one of the metadata names defined in the service
    * configuration file. To get all possible metadata names see {@link #getMetadataNames()}.
    * 
    * @param metadataName The metadata name whose description value we want
    * @return specific metadata description value, or null if not defined
    */
   public Metadata getMetadataDescription(String metadataName)
   {
       Metadata meta;

      if(this.metadataDescriptions.containsKey(metadataName))
         meta = new Metadata(metadataName, (String)this.metadataDescriptions.get(metadataName));
      else
         meta = null;

      return meta;
   }

   /**
    * Returns the set of all defined dataname.
    * 
    * @return dataname defined in the WDS service configuration
    */
   public Set getDatanameNames()
   {
      return this.datanames.keySet();
   }

   /**
    * Returns a dataname object whose name is the dataname provided as argument and where the value 
    * is filled with the associated description of the measure. <BR>
    * 
    * @param datanameName one of the datanames provided by {@link #getDatanameNames()} specifying the measures
    * @return the dataname name along with the description of the measure, or null if not defined
    */
   public Metadata getDatanameDescription(String datanameName)
   {
      Metadata description;
      if(this.datanames.containsKey(datanameName))
         description = new Metadata(datanameName, (String)this.datanames.get(datanameName));
      else
         description = null;

      return description;
   }

   /**
    * Returns a flag indicating whether or not the WDS service is online
    * 
    * @return service on/off line
    */
   public boolean isOnline()
   {
      return this.online;
   }

}
