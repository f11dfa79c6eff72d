/*
 * Fetches library lists and counts from a JSON-RPC server through the client inherited from
 * BaseService. Each method builds a jsonrpc.api call object, takes its ObjectNode, sends it with
 * client.request, then feeds the reply back into a response object to read typed results. For list
 * calls that object is the call object itself, and for counts it is a Limit.Limits. The video list
 * methods return null when the client returns null, and they hand unexpected exceptions to the
 * caller's ErrorCallback. The picture methods check the network first and report caught failures
 * as a null list or a count of -1.
 */
package renterix.me.lib.channel;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.Limit.Limits;
import jsonrpc.api.call.PictureLibrary.GetPictureCityList;
import jsonrpc.api.call.PictureLibrary.GetPictureDateList;
import jsonrpc.api.call.PictureLibrary.GetPictureDeviceList;
import jsonrpc.api.call.PictureLibrary.GetPictures;
import jsonrpc.api.call.VideoLibrary.GetCountrys;
import jsonrpc.api.call.VideoLibrary.GetGenres;
import jsonrpc.api.call.VideoLibrary.GetYears;
import jsonrpc.api.call.model.LibraryModel.CountryDetail;
import jsonrpc.api.call.model.LibraryModel.GenreDetail;
import jsonrpc.api.call.model.LibraryModel.YearDetail;
import jsonrpc.api.call.model.ListModel.LimitsReturned;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.PictureModel.PictureCitys;
import jsonrpc.api.call.model.PictureModel.PictureDates;
import jsonrpc.api.call.model.PictureModel.PictureDevices;
import jsonrpc.api.call.model.PictureModel.PictureFilter;

import jsonrpc.api.call.Limit;
import jsonrpc.api.call.PictureLibrary;
import jsonrpc.api.call.VideoLibrary;
import jsonrpc.api.call.model.LibraryModel;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.PictureModel;
import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.LibraryApi;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.ConnectionChecker;

public final class LibraryService
extends
BaseService
implements
LibraryApi
{
	
	public LibraryService(Context context)
	{
		super(context);
	}
	

    /**
     * Behaves like the base method with the branches in the other order: a null subtitle still
     * sends a request with null fields and index 0.
     */
    @Override
    public final void showNotification(Subtitle subtitle)
    {
        if (subtitle != null)
        {
            client.sendRequest(subtitle.getLanguage(), subtitle.getIndex(), subtitle.getUrl(), subtitle.getFormat());
        }
        else
        {
            client.sendRequest(null, 0, null, null);
        }
    }
	
	
	/**
	 * sort and ISort go straight into the GetYears request and are not checked here.
	 */
	@Override
	public final List<String> getYears(ErrorCallback errorCall, String sort, ListModel.Sort ISort)
	{
		List<String> movies = new ArrayList<String>();
		VideoLibrary.GetYears request = new VideoLibrary.GetYears(sort,ISort);
		ObjectNode node = request.getRequest();
		try
		{
			// The reply replaces the request node. A null reply makes the method return null
			// rather than an empty list, so callers must tell the two apart.
			node = this.client.request(node);
			if (node == null)
			{
				movies = null;
			}
			else
			{
				request.setResponse(node);
				ArrayList<LibraryModel.YearDetail> objs=request.getResults();
				if (objs!=null)
				{
					// Walking from the last index down reverses the server's order and drops
					// entries equal to "0". For example, results "1999", "0", "2005" give ["2005",
					// "1999"].
					for (int i=objs.size()-1;i>=0;i--)
					{
						if (objs.get(i).b.equals("0") == false)
						{
							movies.add(objs.get(i).b);
						}
					}
				}
			}
		}
		catch(IOException e)
		{
			// IOException and RpcException are only printed, and the entries gathered so far
			// are returned. Any other exception, such as one from a null entry, goes to errorCall,
			// which must be non-null.
			e.printStackTrace();
		}catch(jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			errorCall.onError(e);
		}

		return movies;
	}
	
	/**
	 * Collects field e of each country result in the server's order, with no filtering. The result
	 * list is not null-checked, so a null list raises NullPointerException, which the final catch
	 * passes to errorCall.
	 */
	@Override
	public final List<String> getCountries(ErrorCallback errorCall, String sort, ListModel.Sort ISort)
	{
		List<String> movies = new ArrayList<String>();
		VideoLibrary.GetCountrys request = new VideoLibrary.GetCountrys(sort,ISort);
		ObjectNode node = request.getRequest();
		try
		{
			node = this.client.request(node);
			if (node == null)
			{
				movies = null;
			}
			else
			{
				request.setResponse(node);
				ArrayList<LibraryModel.CountryDetail> objs=request.getResults();
				for (int i=0;i<objs.size();i++)
				{
					movies.add(objs.get(i).e);
				}
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}catch(jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			errorCall.onError(e);
		}

		return movies;
	}
	
	/**
	 * Works like getCountries, reading field e of each genre result in server order. A null result
	 * list likewise ends in errorCall.
	 */
	@Override
	public final List<String> getGenres(ErrorCallback errorCall, String sort, ListModel.Sort ISort)
	{
		List<String> movies = new ArrayList<String>();
		VideoLibrary.GetGenres request = new VideoLibrary.GetGenres(sort,ISort);
		ObjectNode node = request.getRequest();
		try
		{
			node = this.client.request(node);
			if (node == null)
			{
				movies = null;
			}
			else
			{
				request.setResponse(node);
				ArrayList<LibraryModel.GenreDetail> objs=request.getResults();
				for (int i=0;i<objs.size();i++)
				{
					movies.add(objs.get(i).e);
				}
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}catch(jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			errorCall.onError(e);
		}

		return movies;
	}
	
	/**
	 * Connectivity is checked before the request is built. With no network, nothing is sent and
	 * null is returned after the NetworkUnavailableException is printed. A null reply also leaves
	 * result null, so only a parsed reply yields a list.
	 */
	@Override
	public final List<PictureModel.PictureCitys> getPictureCities()
	{
		List<PictureModel.PictureCitys> result=null;
		try
		{
			ConnectionChecker.checkNetwork(context);
			
			PictureLibrary.GetPictureCityList cityRequest=new PictureLibrary.GetPictureCityList();
			ObjectNode requests=cityRequest.getRequest();
			
			requests=client.request(requests);
			if (requests!=null)
			{
				cityRequest.setResponse(requests);
				// getResults is returned directly, so an empty list from the server reaches the
				// caller as an empty list.
				result=cityRequest.getResults();
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (NetworkUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcResponseException e)
		{
			e.printStackTrace();
		}
		
		// Only the four caught exception types end here with null. Any other exception reaches the
		// caller, because this method takes no ErrorCallback.
		return result;
	}

	
	/**
	 * Same flow as getPictureCities, using the date list call.
	 */
	@Override
	public final List<PictureModel.PictureDates> getPictureDates()
	{
		List<PictureModel.PictureDates> result=null;
		try
		{
			ConnectionChecker.checkNetwork(context);
			
			PictureLibrary.GetPictureDateList dateRequest=new PictureLibrary.GetPictureDateList();
			ObjectNode requests=dateRequest.getRequest();
			requests=client.request(requests);
			if (requests!=null)
			{
				dateRequest.setResponse(requests);
				result=dateRequest.getResults();
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (NetworkUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcResponseException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	


	/**
	 * Same flow as getPictureCities, using the device list call.
	 */
	@Override
	public final List<PictureModel.PictureDevices> getPictureDevices()
	{
		List<PictureModel.PictureDevices> result=null;
		try
		{
			ConnectionChecker.checkNetwork(context);
			PictureLibrary.GetPictureDeviceList devicetRequest=new PictureLibrary.GetPictureDeviceList();
			ObjectNode requests=devicetRequest.getRequest();
			
			requests=client.request(requests);
			if (requests!=null)
			{
				devicetRequest.setResponse(requests);
				result=devicetRequest.getResults();
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (NetworkUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcResponseException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Asks for pictures with a filter of false and an empty path, and reads only the total from
	 * the reply. It returns -1 when the reply is null or a caught exception occurs, 0 when the
	 * reply has no limits or no total, and otherwise the total.
	 */
	@Override
	public final int getPictureCount()
	{

		try
		{
			ConnectionChecker.checkNetwork(context);
			PictureModel.PictureFilter filter = new PictureModel.PictureFilter(false, "", null, null, null);

			PictureLibrary.GetPictures request = new PictureLibrary.GetPictures(filter);
			ObjectNode node = request.getRequest();
			// This request overload takes null and 31080 as extra arguments, and all three count
			// methods pass the same values.
			node = this.client.request(node, null, 31080);
			if (node == null)
			{
				return -1;
			}
			else
			{
				// A fresh Limit.Limits parses the reply instead of the GetPictures request, so
				// only the limits part is read.
				Limit.Limits limit_request=new Limit.Limits();
				limit_request.setResponse(node);
				ListModel.LimitsReturned limitsReturned = (ListModel.LimitsReturned) limit_request.getResult();
				// Both checks are needed. A reply without limits or without a total gives 0, which
				// keeps it apart from the -1 used for failures.
				if (limitsReturned != null && limitsReturned.d != null)
				{
					return limitsReturned.d.intValue();
				}
				return 0;

			}
			
			
		}
		catch (NetworkUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcResponseException e)
		{
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Differs from getPictureCount only in passing true as the filter's first argument. Results
	 * follow the same -1, 0 or total rules.
	 */
	@Override
	public final int getWatchedPictureCount()
    {
		try
		{
			ConnectionChecker.checkNetwork(context);
			PictureModel.PictureFilter filter = new PictureModel.PictureFilter(true, "", null, null, null);

			PictureLibrary.GetPictures request = new PictureLibrary.GetPictures(filter);
			ObjectNode node = request.getRequest();
			node = this.client.request(node, null, 31080);
			if (node == null)
			{
				return -1;
			}
			else
			{
				
				Limit.Limits limit_request=new Limit.Limits();
				limit_request.setResponse(node);
				ListModel.LimitsReturned limitsReturned = (ListModel.LimitsReturned) limit_request.getResult();
				if (limitsReturned != null && limitsReturned.d != null)
				{
					return limitsReturned.d.intValue();
				}
				return 0;

			}

		}
		catch (NetworkUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcResponseException e)
		{
			e.printStackTrace();
		}

		return -1;
    }

	/**
	 * Passes the device's local IP address from AddressUtils as the filter's path argument. In
	 * every other respect it matches getPictureCount.
	 */
	@Override
	public final int getPictureCountByFolder()
	{

		try
		{
			ConnectionChecker.checkNetwork(context);
			String path = AddressUtils.getLocalIpAddress(context);
			PictureModel.PictureFilter filter = new PictureModel.PictureFilter(false, path, null, null, null);

			PictureLibrary.GetPictures request = new PictureLibrary.GetPictures(filter);
			ObjectNode node = request.getRequest();
			node = this.client.request(node, null, 31080);
			if (node == null)
			{
				return -1;
			}
			else
			{
				
				Limit.Limits limit_request=new Limit.Limits();
				limit_request.setResponse(node);
				ListModel.LimitsReturned limitsReturned = (ListModel.LimitsReturned) limit_request.getResult();
				if (limitsReturned != null && limitsReturned.d != null)
				{
					return limitsReturned.d.intValue();
				}
				return 0;

			}
			
			
		}
		catch (NetworkUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcException e)
		{
			e.printStackTrace();
		}
		catch (jsonrpc.api.exception.RpcResponseException e)
		{
			e.printStackTrace();
		}

		return -1;
	}


}
