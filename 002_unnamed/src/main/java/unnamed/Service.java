/*
 * Service answers each WDS web service call from a Configuration object that the constructor looks
 * up through JNDI, falling back to an empty, offline Configuration. Every query method except
 * getStatus first asks getStatus, which reports ok only when the configuration's online flag is
 * set, and returns null otherwise. Version, name, abstract, metadata and data names are read from
 * the configuration's maps, while the spatial, depth and date boundaries are fixed values built
 * here. Exceptions thrown by the WDS setters are printed rather than passed to the caller.
 */
package unnamed;

import ca.gc.dfo.wds.BoundaryDate;
import ca.gc.dfo.wds.BoundaryDepth;
import ca.gc.dfo.wds.BoundaryDepthException;
import ca.gc.dfo.wds.BoundarySpatial;
import ca.gc.dfo.wds.BoundarySpatialException;
import ca.gc.dfo.wds.DateException;
import ca.gc.dfo.wds.Metadata;
import ca.gc.dfo.wds.RealBoundary;
import ca.gc.dfo.wds.ResultSet;
import ca.gc.dfo.wds.Status;
import ca.gc.dfo.wds.StatusException;
import ca.gc.dfo.wds.WDS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.axis.MessageContext;

/**
 * This Web Data Service (WDS) object defines an actual working implementation 
 * of the WDS protocol, exposed as web services through Apache Axis.
 */


public class Service extends WDS
{
   /**
    * Set once in the constructor and never null afterwards, since both the JNDI path and the
    * fallback assign it.
    */
   private Configuration config;
   private MessageContext context;

   public Service()
   {
      this.context = MessageContext.getCurrentContext();
      try
      {
         // try to obtain the service configuration from the JNDI environment
         Context initial = new InitialContext();
         Context env = (Context) initial.lookup("java:comp/env/");
         // Only a NamingException leads to the fallback below; the lookup result is cast straight
         // to Configuration.
         this.config = (Configuration) env.lookup("bean/config");
      }
      catch(NamingException e)
      {
         // if context is empty, create "empty" configuration
         // everything returned will be considered void and/or null ..
         this.config = new Configuration();
         System.err.println("WDS service error : no configuration resource");
         e.printStackTrace();
      }
   }

   public String getVersion()
   {
      String version;
      if(getStatus().equalsOk())
         version = this.config.getVersion();
      else
         version = null;

      return version;
   }

   public String getName()
   {
      String name;
      // When the service is online, a "name" metadata entry must exist, because getMetadata
      // returns null for an undefined name and getValue would then be called on null.
      if(getStatus().equalsOk())
         name = this.config.getMetadata("name").getValue();
      else
         name = null;

      return name;
   }

   public String getInfo()
   {
      String info;
      if(getStatus().equalsOk())
         info = this.config.getMetadata("abstract").getValue();
      else
         info = null;

      return info;
   }
   
   /**
    * A fresh Status is built on each call, so a change in the configuration's online flag shows up
    * immediately. If setStatus or setMessage throws, the partly filled Status is still returned.
    */
   public Status getStatus()
   {
      Status st = new Status();
      try{
        if(this.config.isOnline())
         {
        	 st.setStatus("ok");
        	 st.setMessage("online");
         }
         else
         {
        	 st.setStatus("error");
        	 st.setMessage("offline");
         }
      }
      catch (StatusException e) { e.printStackTrace(); }
      
      return st;
   }

   public BoundarySpatial getBoundarySpatial()
   {
      BoundarySpatial res;
      if(getStatus().equalsOk())
      {
         res = new BoundarySpatial();
         try
         {
            // default boundaries
            RealBoundary latitude = new RealBoundary();
            RealBoundary longitude = new RealBoundary();
            res.setLatitude(latitude);
            res.setLongitude(longitude);
         }
         catch(BoundarySpatialException e) {e.printStackTrace();}
      }
      else
         res = null;

      return res;
   }

   public BoundaryDepth getBoundaryDepth()
   {
      BoundaryDepth depth;
      if(getStatus().equalsOk())
      {
         depth = new BoundaryDepth();
      	 // fixed min and max depths
            try
            {
               // The depth range is fixed at 0.0 to 100.0 whatever the configuration holds.
               depth.setMin(0.0);
               depth.setMax(100.0);
            }
           catch(BoundaryDepthException e){e.printStackTrace();}
      }
      else
         depth = null;

      return depth;
   }

   public BoundaryDate getBoundaryDate()
   {
      BoundaryDate date;
      if(getStatus().equalsOk())
      {
         date = new BoundaryDate();
         try
          {
            // The date range is fixed to a single day, midnight to one second before the next
            // midnight.
            date.setMin("1970-01-01 00:00:00");
            date.setMax("1970-01-01 23:59:59");
          }
          catch(DateException e){e.printStackTrace();}
      }
      else
         date = null;

      return date;
   }

   public Metadata[] getMetadataInfo()
   {
      Metadata[] result;
      if(getStatus().equalsOk())
      {
         Set set = this.config.getMetadataNames();
         // The names come from the descriptions map itself, so every slot gets a non-null
         // Metadata, in the order the file listed them.
         result = new Metadata[set.size()];
         int i = 0;
         Iterator it = set.iterator();
         while(it.hasNext())
         {
            String metaname = (String)it.next();
            result[i] = this.config.getMetadataDescription(metaname);
            i++;
         }
      }
      else
         result = null;

      return result;
   }

   public Metadata[] getMetadata()
   {
      Metadata[] result;

      if(getStatus().equalsOk())
      {
         // Names come from the descriptions map, but values are looked up in the values map;
         // setFilename fills both under the same names, which keeps meta non-null.
         Set set = this.config.getMetadataNames();
         ArrayList<Metadata> array = new ArrayList<Metadata>(set.size());
         String metaname;
        Metadata meta;
         Iterator it = set.iterator();
         while(it.hasNext())
         {
               metaname = (String)it.next();
               meta = this.config.getMetadata(metaname);
            // Entries whose value is null or empty are dropped; for example, three configured
            // entries with one empty value give a result of length 2.
            if(meta.getValue()!=null && meta.getValue().length()>0)
               array.add(meta);
         }

         // create and fill arrays
         result = new Metadata[array.size()];
         array.toArray(result);
      }
      else
         result = null;

      return result;
   }

   public Metadata[] getDataInfo()
   {
      Metadata[] result;

      if(getStatus().equalsOk())
      {
         // The order of the result follows the order of the dataname entries in the configuration
         // file.
         Set set = this.config.getDatanameNames();
         result = new Metadata[set.size()];
         int i = 0;
         String dataname;
         Iterator it = set.iterator();
         while(it.hasNext())
         {
            dataname = (String)it.next();
           result[i] = this.config.getDatanameDescription(dataname);
            i++;
         }
         
      }
      else
         result = null;

      return result;
   }
   
   protected ResultSet search(
         String dataName,
         BoundarySpatial boundarySpatial,
         BoundaryDepth boundaryDepth,
         BoundaryDate boundaryDate,
         int iterationStart, int iterationSizeMax,
         boolean metadata,
         Metadata[] metadataSelection,
         boolean iterationSortAscending)
   {
      ResultSet result;

      // All search parameters are ignored, and an online service always returns an empty
      // ResultSet.
      if(getStatus().equalsOk())
      {
         result = new ResultSet();
      }
      else
         result = null;

      return result;
   }
}
